package com.bridabex.subtemp.fragment.newhomescreen

private object CanceledProductSelectionChangingProductTransition : (MeasureRecognizeState.ChangingProduct, Event.CanceledProductSelection) -> MeasureRecognizeState {
    override fun invoke(
        state: MeasureRecognizeState.ChangingProduct,
        event: Event.CanceledProductSelection
    ): MeasureRecognizeState {
        // Cancelling restores the earlier completed state as it was, keeping its product and
        // action.
        return state.previousCompletedState
    }
}
