/*
 * Turns a click into a NotSafeButtonClicked event carrying the captured state's action. The cast
 * runs on each invoke, so that state must be Completed or it throws.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class CorrectiveActionClickEvent(
    private val measurementState: MeasureCameraFlow.MeasureRecognizeState
) : (Unit) -> MeasureCameraFlow.Event {
    override fun invoke(it: Unit) = MeasureCameraFlow.Event.NotSafeButtonClicked(
        action = (measurementState as MeasureCameraFlow.MeasureRecognizeState.Completed).action
    )
}
