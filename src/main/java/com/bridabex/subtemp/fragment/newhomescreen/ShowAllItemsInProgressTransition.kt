/*
 * Handles a request to show every item during in-progress recognition: from category selection it
 * skips filtering and moves to item selection with the full entry list given at construction,
 * keeping recognition status and picture URL; other detection sub-states give errorStateWithLog's
 * result.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.ProductDetectionState

private class ShowAllItemsInProgressTransition(
    private val allMles: List<MeasurementLogEntry>
) : (MeasureRecognizeState.InProgress, Event.ShowAllItems) -> MeasureRecognizeState {
    override fun invoke(
        state: MeasureRecognizeState.InProgress,
        event: Event.ShowAllItems
    ): MeasureRecognizeState {
        // The is check also smart-casts productDetectionState, so its recognitionStatus and
        // pictureUrl can be read in the copy below.
        return if (state.productDetectionState is ProductDetectionState.SelectingCategory) {
            state.copy(
                productDetectionState = ProductDetectionState.SelectingItems(
                    mles = allMles,
                    recognitionStatus = state.productDetectionState.recognitionStatus,
                    pictureUrl = state.productDetectionState.pictureUrl
                )
            )
        } else {
            // The event carries no data, so the only deciding input is the current detection
            // sub-state.
            errorStateWithLog(state, event)
        }
    }
}
