/*
 * Handles picking a different log entry while changing the product of a finished measurement by
 * moving to Saving with the new entry but the earlier temperature and action.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.realm.pojos.extentions.getMetadata
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState

private object PickedLogEntryChangingProductTransition : (MeasureRecognizeState.ChangingProduct, Event.PickedMeasurementLogEntry) -> MeasureRecognizeState {
    override fun invoke(
        state: MeasureRecognizeState.ChangingProduct,
        event: Event.PickedMeasurementLogEntry
    ): MeasureRecognizeState {
        val mle = event.measurementLogEntry
        // The earlier action is passed both whole and as its getMetadata result; only the log
        // entry differs from the previous state.
        return MeasureRecognizeState.Saving(
            mle = mle,
            temp = state.previousCompletedState.temp,
            actionMetadata = state.previousCompletedState.action.getMetadata(),
            previousAction = state.previousCompletedState.action,
        )
    }
}
