package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.Optional

private object ShowLiveMeasurementLayoutMapper : (BlePopUpMeasureState<*>) -> Optional<*> {

    /**
     * Ignores the state and always returns Optional.Some(true).
     */
    override fun invoke(state: BlePopUpMeasureState<*>): Optional<*> = Optional.Some(true)

}
