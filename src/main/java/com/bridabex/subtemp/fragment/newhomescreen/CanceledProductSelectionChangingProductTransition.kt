/*
 * Handles cancelling product selection while changing the product of a finished measurement by
 * returning the state held in previousCompletedState unchanged, so nothing is re-saved.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState

private object CanceledProductSelectionChangingProductTransition : (MeasureRecognizeState.ChangingProduct, Event.CanceledProductSelection) -> MeasureRecognizeState {
    override fun invoke(
        state: MeasureRecognizeState.ChangingProduct,
        event: Event.CanceledProductSelection
    ): MeasureRecognizeState {
        // The event carries nothing that is read here.
        return state.previousCompletedState
    }
}
