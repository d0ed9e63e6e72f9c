/*
 * Returns the state's showProbeInsertedConfirmationDialog Optional as is, ignoring every other
 * field of the state.
 */
package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.Optional

private object ShowProbeInsertedConfirmationDialogMapper : (BlePopUpMeasureState<*>) -> Optional<*>  {
    override fun invoke(state: BlePopUpMeasureState<*>): Optional<*> =
        state.showProbeInsertedConfirmationDialog
}
