package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.temperature.models.Temperature
import org.notests.rxfeedback.Optional

/**
 * Selects the query that drives the power button press detection.
 */
internal object PowerButtonPressQuery : Function1<BlePopUpMeasureState<Temperature>, Optional<MeasurementVariable>> {
    /**
     * Delegates entirely to the state, so the query changes only when the state does.
     */
    override fun invoke(blePopUpMeasureState: BlePopUpMeasureState<Temperature>) = blePopUpMeasureState
        .detectPowerButtonPressQuery
}
