/*
 * Turns one sensor, its latest reading (possibly null) and its equipment into display strings,
 * color and drawable resource ids, and visibility flags for SensorViewDetail. Most properties are
 * getters recomputed on each access, so the 30-minute check uses the clock at the time of reading
 * and new formatters are built each time. A reading counts as usable only when it is present and
 * not isOld; otherwise most fields fall back to an empty string or a default resource. The two
 * click events are built once, at construction.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow

import androidx.annotation.ColorRes
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.localization.localizedEquipmentName
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Event
import com.bridabex.subtemp.gotemp360.models.SensorReading
import com.bridabex.subtemp.gotemp360.models.SignalLevel
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.PercentageFormatter
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.minsAgo
import java.text.DateFormat
import java.util.Date
import java.util.Locale

data class SensorViewModel(
    val sensorIndex: Int,
    val sensorReading: SensorReading?,
    val sensor: Sensor,
    val equipment: EquipmentWithType,
    val equipmentNameVisible: Boolean,
    val arrowVisible: Boolean
) {
    val equipmentName get() = equipment.localizedEquipmentName

    /**
     * A missing reading counts as old, so any check that negates this also excludes a null
     * reading.
     */
    private val sensorStatusIsOld get() = sensorReading?.isOld ?: true

    /**
     * Turns the zero-based index into a one-based title, e.g. 0 becomes "S1".
     */
    val sensorIndexTitle get() = "S${sensorIndex + 1}"

    val readingVisible get() = sensorReading != null && !sensorStatusIsOld

    val lastConnectedVisible get() = sensorReading != null

    /**
     * These are plain properties, not getters, so they capture the constructor values once.
     */
    val sensorClicked = Event.SensorClicked(sensor, sensorReading, equipment)
    val unlinkSensorClicked = Event.UnlinkSensorClicked(sensor)

    /**
     * Because this is a getter, each use builds a new TemperatureFormatter.
     */
    private val temperatureFormatter: TemperatureFormatter get() = TemperatureFormatter(1)

    /**
     * Empty when there is no reading or no lastConnectionDate. Otherwise the date is formatted in
     * DateFormat's default short date-time style and inserted into last_connected_s.
     */
    val lastConnected: String get() {
        sensorReading?.lastConnectionDate?.let {
            return String.format(
                Locale.getDefault(),
                getString(R.string.last_connected_s), DateFormat.getInstance().format(it)
            )
        }
        return ""
    }

    /**
     * A null reading takes the first branch but yields null, which the trailing ?: turns into "".
     * Text appears only for a present, non-old reading that has a temperature.
     */
    val foodZoneTemperature get() = if (sensorReading == null || !sensorStatusIsOld) {
        sensorReading?.temperature?.let { temperatureFormatter.format(it) }
    } else {
        ""
    } ?: ""

    /**
     * Null when there is no reading or it is old; otherwise it is the reading's isInRange, which
     * may itself be null.
     */
    val foodZoneTemperatureIsInRange get() = sensorReading?.takeUnless{ it.isOld }?.isInRange

    @get:ColorRes
    val foodZoneTemperatureColor: Int
        get() = when(foodZoneTemperatureIsInRange) {
            true -> R.color.colorSuccess
            false -> R.color.colorFailure
            else -> R.color.grey_1
        }

    /**
     * An old reading shows offline. A fresh reading shows the in-range or out-of-range text, or ""
     * when unknown. With no reading, the text is collecting_data if configurationDate is after
     * 30.minsAgo(), otherwise offline.
     */
    val status: String
        get() {
            // Converted to Date so it can be compared with the value of 30.minsAgo().
            val configurationDate = Date(sensor.configurationDate.toEpochMilliseconds())

            return sensorReading?.let {
                if (it.isOld) {
                    getString(R.string.offline)
                } else {
                    when (it.isInRange) {
                        true -> getString(R.string.temp_in_range)
                        false -> getString(R.string.temp_out_of_range)
                        null -> ""
                    }
                }
            } ?: run {
                if (configurationDate > 30.minsAgo()) {
                    getString(R.string.collecting_data)
                } else {
                    getString(R.string.offline)
                }
            }
        }

    /**
     * Same decision as status, except that a fresh reading with a temperature shows the formatted
     * temperature instead of the range text.
     */
    val foodTempStatus: String
        get() {
            val configurationDate = Date(sensor.configurationDate.toEpochMilliseconds())

            return sensorReading?.let {
                if (it.isOld) {
                    getString(R.string.offline)
                } else {
                    it.temperature?.let {
                        temperatureFormatter.format(it)
                    } ?: run {
                        when (it.isInRange) {
                            true -> getString(R.string.temp_in_range)
                            false -> getString(R.string.temp_out_of_range)
                            null -> ""
                        }
                    }

                }
            } ?: run {
                if (configurationDate > 30.minsAgo()) {
                    getString(R.string.collecting_data)
                } else {
                    getString(R.string.offline)
                }
            }
        }

    val batteryLevel: String get() = sensorReading?.batteryLevel?.let{
        PercentageFormatter(0).format(it)
    } ?: run { "" }

    val sensorDeviceEUI get() = sensor.EUI

    /**
     * Green only when a fresh reading is in range. No reading, an old one or an unknown range all
     * show red.
     */
    val temperatureImage: Int get() {
        return when (foodZoneTemperatureIsInRange) {
            true -> R.drawable.ic_thermometer_green
            else -> R.drawable.ic_thermometer_red
        }
    }

    val batteryImage: Int get() {
        return sensorReading?.batteryLevel?.let{
            // Buckets are tested in order, so a shared bound goes to the lower bucket: 5 → 0, 20 →
            // 20, 61 → 80, and 81 → 100.
            val batteryLevel = when(it.toInt()) {
                in 0..5 -> 0
                in 5..20 -> 20
                in 20..40 -> 40
                in 40..60 -> 60
                in 60..80 -> 80
                else -> 100
            }
            val imageName = Utilities.getSenseBatteryImageNameForLevel(batteryLevel)
            // The drawable is looked up by name in the app's package at run time. Without a
            // battery level, the 100 image is used.
            SubWayApplication.appContext.resources.getIdentifier(imageName, "drawable", SubWayApplication.appContext.packageName)
        } ?: R.drawable.ic_battery_level_100
    }

    val humidity get() = sensorReading?.humidity?.let{
        PercentageFormatter(1).format(it)
    } ?: run { "" }

    val rssi get() = sensorReading?.rssi?.let{
        Utilities.localeDecimalFormatter(it.toFloat(), 2)
    } ?: run { "" }

    val snr get() = sensorReading?.snr?.let{
        Utilities.localeDecimalFormatter(it.toFloat(), 2)
    } ?: run { "" }

    /**
     * Null without an rssi, and it ignores isOld. The wifi image, label and color each recompute
     * it, falling back to wifi_level_1, "" and black.
     */
    private val signalLevel get() = sensorReading?.rssi?.let {
        SignalLevel.create(it.toFloat())
    }

    val rssiAvailable get() = sensorReading?.rssi != null && !sensorStatusIsOld

    val wifiImage get() = signalLevel?.let {
        when (it) {
            SignalLevel.weak -> R.drawable.wifi_level_1
            SignalLevel.fair -> R.drawable.wifi_level_2
            SignalLevel.good -> R.drawable.wifi_level_3
            SignalLevel.excellent -> R.drawable.wifi_level_4
        }
    } ?: run { R.drawable.wifi_level_1 }

    val signalLevelLabel get() = signalLevel?.let {
        when (it) {
            SignalLevel.weak -> getString(R.string.weak)
            SignalLevel.fair -> getString(R.string.fair)
            SignalLevel.good -> getString(R.string.good)
            SignalLevel.excellent -> getString(R.string.excellent)
        }
     } ?: run { "" }

    val signalLevelColor get() = signalLevel?.let {
        when (it) {
            SignalLevel.weak -> R.color.wifiWeak
            SignalLevel.fair -> R.color.wifiFair
            SignalLevel.good -> R.color.wifiGood
            SignalLevel.excellent -> R.color.wifiExcellent
        }
    } ?: run { R.color.black }
}
