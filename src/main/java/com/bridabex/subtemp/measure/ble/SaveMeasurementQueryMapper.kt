package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.e_2

/**
 * Delegates to the state for the save query and adds no logic.
 */
private object SaveMeasurementQueryMapper : (BlePopUpMeasureState) -> e_2<*> {

    override fun invoke(state: BlePopUpMeasureState): e_2<*> = state.getSaveMeasurementQuery()

}
