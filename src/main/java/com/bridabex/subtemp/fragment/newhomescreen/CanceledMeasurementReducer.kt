/*
 * Cancelling a measurement discards the whole in-progress state, both product detection and
 * temperature, and returns Idle whatever the event holds.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class CanceledMeasurementReducer :
    Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.CanceledMeasurement, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.CanceledMeasurement
    ) = MeasureCameraFlow.MeasureRecognizeState.Idle
}
