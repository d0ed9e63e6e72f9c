package com.bridabex.subtemp.gotemp360.models

import com.bridabex.nomeMp.data.isSensorReadingOld
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.temperature.models.Temperature
import kotlinx.datetime.Instant
import java.util.Date

/**
 * The latest report of one sensor, tied to the equipment it measures. Reading values are null
 * when the server only reported a status (then tripped tells whether an expression fired).
 */
data class SensorReading(
    val macAddress: String,
    val batteryLevel: Float?,
    val lastConnectionDate: Date,
    val temperature: Temperature?,
    val humidity: Float?,
    val equipment: EquipmentWithType,
    val rssi: Float?,
    val snr: Float?,
    val tripped: Boolean? = null
) {
    /** The sensor's EUI; readings are matched to sensors by it. */
    val eui: String get() = macAddress

    /** The equipment's iotId, which the server reports as the reading's machine. */
    val machineId: String get() = equipment.iotId

    /** Older than the equipment's inactivity window. */
    val isOld: Boolean
        get() = equipment.isSensorReadingOld(Instant.fromEpochMilliseconds(lastConnectionDate.time))

    /**
     * A tripped status means out of range. Otherwise the temperature is checked against the
     * equipment's Celsius bounds; null when neither is known.
     */
    val isInRange: Boolean?
        get() = tripped?.let { !it } ?: temperature?.let { temperature ->
            val celsius = temperature.celsiusValue
            (equipment.min == null || celsius >= equipment.min) && (equipment.max == null || celsius <= equipment.max)
        }
}
