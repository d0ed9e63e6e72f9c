package com.bridabex.subtemp.ble

import java.util.Date

/**
 * Readings for pH meters
 */
data class PHReadings(
    /**
     * PH value received from the readings
     */
    val value: Float,
    /**
     * The measurement device from which the value originated
     */
    override val measurementDevice: MeasurementDevice,
    /**
     * The battery level of [measurementDevice] when these readings were taken.
     */
    override val batteryLevel: Int,
    /**
     * The Date corresponding to receipt of these readings.
     */
    override val date: Date

) : Readings {
}
