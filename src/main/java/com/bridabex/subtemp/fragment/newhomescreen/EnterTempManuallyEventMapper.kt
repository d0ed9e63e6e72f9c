/*
 * Turns the manual-temperature alert's result into a flow event: an entered value becomes
 * EnteredTemperature carrying that Temperature, and cancelling becomes CanceledMeasurement.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.CanceledMeasurement
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.EnteredTemperature
import com.bridabex.subtemp.fragment.templogcreen.AlertValue
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.temperature.models.Temperature

internal object EnterTempManuallyEventMapper : (AlertValue<Temperature>) -> Event {
    override operator fun invoke(
        alertValue: AlertValue<Temperature>
    ): Event = when (alertValue) {
        is AlertValue.Input -> EnteredTemperature(alertValue.value)
        AlertValue.Cancel -> CanceledMeasurement
        // No event exists for the connect-to-BLE choice, so error throws an IllegalStateException;
        // the alert feeding this mapper must not offer that option.
        AlertValue.ConnectToBle -> error(
            "We shouldn't reach here as connect to ble option shouldn't show here"
        )
    }.exhaustive
}
