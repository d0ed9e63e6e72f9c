/*
 * Turns the outcome of saving a measurement into the next recognize state: a successful save
 * yields Completed, built from the Saving state's entry and temperature plus the saved action,
 * while a failed save falls back to Idle.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.realm.pojos.extentions.allowPostponingCorrectiveActions
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Mode

private class MeasurementSavedTransition(
    private val mode: Mode
) : (MeasureRecognizeState.Saving, Event.MeasurementSaved) -> MeasureRecognizeState {
    override fun invoke(
        state: MeasureRecognizeState.Saving,
        event: Event.MeasurementSaved
    ): MeasureRecognizeState {
        // On failure the entry and temperature held in the Saving state are discarded.
        return when (val result = event.result) {
            is Result.Success -> {
                // The alert flag is true only when all four checks hold; the
                // Mode.SingleMeasurement check comes first, which smart-casts mode so
                // askUserToNavigateToCorrectiveActionScreenIfNeeded can be read, and every other
                // mode gives false.
                MeasureRecognizeState.Completed(
                    mle = state.mle,
                    session = result.obj.measurementSession!!,
                    temp = state.temp,
                    action = result.obj,
                    showCAAlert = mode is Mode.SingleMeasurement
                            && result.obj.requiresNextAction()
                            && state.mle.allowPostponingCorrectiveActions()
                            && mode.askUserToNavigateToCorrectiveActionScreenIfNeeded,
                )
            }
            is Result.Failure -> MeasureRecognizeState.Idle
        }
    }
}
