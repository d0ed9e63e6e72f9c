/*
 * Wraps the sensor readings list returned by the store sensors-statuses call; in each reading,
 * only rssi and snr may be null.
 */
package com.bridabex.subtemp.services.sense

import com.bridabex.temperature.models.Temperature
import java.util.Date

data class SensorsReadingsResponse(val sensorsStatuses: List<SensorReading>) {

    data class SensorReading(
            val macAddress: String,
            val batteryLevel: Float,
            val lastConnectionDate: Date,
            val temperature: Temperature,
            val humidity: Float,
            val machineId: String,
            val rssi: Float?,
            val snr: Float?)
}
