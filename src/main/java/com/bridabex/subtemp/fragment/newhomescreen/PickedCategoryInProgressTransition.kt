/*
 * Handles a category pick during in-progress recognition: while selecting a category, it keeps
 * only log entries whose itemCategory matches a picked category's name and moves to item
 * selection; any other detection sub-state yields errorStateWithLog's result.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.ProductDetectionState

private class PickedCategoryInProgressTransition(
    private val allMles: List<MeasurementLogEntry>
) : (MeasureRecognizeState.InProgress, Event.PickedCategory) -> MeasureRecognizeState {
    override fun invoke(
        state: MeasureRecognizeState.InProgress,
        event: Event.PickedCategory
    ): MeasureRecognizeState {
        return if (state.productDetectionState is ProductDetectionState.SelectingCategory) {
            // Example: picked categories named A and B keep entries with itemCategory A or B; an
            // empty categories list keeps none, and the name list is rebuilt for each entry
            // checked.
            val productsToShow = allMles.filter { mle ->
                mle.itemCategory in event.categories.map { it.name }
            }
            // Recognition status and picture URL carry over from the category step, read through
            // the smart cast made by the check above.
            state.copy(
                productDetectionState = ProductDetectionState.SelectingItems(
                    mles = productsToShow,
                    recognitionStatus = state.productDetectionState.recognitionStatus,
                    pictureUrl = state.productDetectionState.pictureUrl
                )
            )
        } else {
            errorStateWithLog(state, event)
        }
    }
}
