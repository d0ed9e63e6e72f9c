package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.e_2

private object ShowLiveMeasurementLayoutMapper : (BlePopUpMeasureState) -> e_2<*> {

    /**
     * Ignores the state and always returns e_2.b(true).
     */
    override fun invoke(state: BlePopUpMeasureState): e_2<*> = e_2.b(true)

}
