package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.e_2

/**
 * Delegates to the state and adds no logic of its own.
 */
private object ShowProbeInsertedConfirmationDialogMapper : (BlePopUpMeasureState) -> e_2<*>  {
    override fun invoke(state: BlePopUpMeasureState): e_2<*> =
        state.getShowProbeInsertedConfirmationDialog()
}
