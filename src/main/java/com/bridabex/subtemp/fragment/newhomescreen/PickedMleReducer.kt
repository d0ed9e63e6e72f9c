/*
 * Resolves a product choice from a list of candidate entries into a determined entry, carrying
 * over the recognition status and picture from the selection step.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class PickedMleReducer :
    Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.PickedMeasurementLogEntry, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.PickedMeasurementLogEntry
    ): MeasureCameraFlow.MeasureRecognizeState {
        val productDetectionState = current.productDetectionState
        // Picking only applies while SelectingItems; any other detection state goes to
        // errorStateWithLog instead, and copy keeps the temperature state.
        return if (productDetectionState is MeasureCameraFlow.ProductDetectionState.SelectingItems) {
            current.copy(
                productDetectionState = MeasureCameraFlow.ProductDetectionState.DeterminedMle(
                    mle = event.measurementLogEntry,
                    recognitionStatus = productDetectionState.recognitionStatus,
                    pictureUrl = productDetectionState.pictureUrl
                )
            )
        } else {
            errorStateWithLog(current, event)
        }
    }
}
