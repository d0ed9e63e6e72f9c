/*
 * Cancelling product selection abandons the whole in-progress flow, including any temperature
 * already measured, and returns Idle without reading the event.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class CanceledProductSelectionReducer :
    Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.CanceledProductSelection, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.CanceledProductSelection
    ) = MeasureCameraFlow.MeasureRecognizeState.Idle
}
