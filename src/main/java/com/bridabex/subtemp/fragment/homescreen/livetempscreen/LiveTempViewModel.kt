/*
 * Turns a MeasureCameraFlow.State into display values for the live temperature screen, and each
 * property recomputes from the state on every access.
 */
package com.bridabex.subtemp.fragment.homescreen.livetempscreen

import com.bridabex.subtemp.R
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.TemperatureFormatter

data class LiveTempViewModel(
    val state: MeasureCameraFlow.State
) {
    // A new formatter with one decimal place on every access
    private val temperatureFormatter get() = TemperatureFormatter(1)

    val animateBluetoothIcon get() = !state.isBleDeviceConnected

    val showDeviceConnectionStatusLabel get() = state.deviceValues == null

    /**
     * True only when device values exist and report no thermocouple plugged in, so null device
     * values give false.
     */
    fun isMeasuringSurfaceTemp() = state.deviceValues?.isThermocouplePlugged == false

    /**
     * Probe string when a thermocouple is plugged in, infrared string otherwise, and an empty
     * string when there are no device values.
     */
    val measurementModeLabel get() =
        state.deviceValues?.let {
            val isThermocouplePlugged = it.isThermocouplePlugged
            val mode =  if (isThermocouplePlugged) {
                getString(R.string.probe)
            } else {
                getString(R.string.infrared)
            }
            mode
        }.orEmpty()

    /**
     * Empty when the device values or the active temperature are null, otherwise the temperature
     * formatted with one decimal place.
     */
    val liveTemperatureLabel get() =
         state.deviceValues?.activeTemperature?.let {
             temperatureFormatter.format(it)
         }.orEmpty()
}
