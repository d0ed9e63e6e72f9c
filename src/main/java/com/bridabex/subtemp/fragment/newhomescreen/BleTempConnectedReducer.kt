/*
 * Resets an in-progress flow to Idle when the device reports a disconnection during a Measuring
 * temperature state; otherwise it returns the current state.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class BleTempConnectedReducer :
    Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.BleTempConnected, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.BleTempConnected
    ): MeasureCameraFlow.MeasureRecognizeState {
        // A disconnect after the value is Measured, or any connect event, changes nothing.
        return if (current.tempMeasurementState is MeasureCameraFlow.TempMeasurementState.Measuring &&
            !event.connected
        ) {
            MeasureCameraFlow.MeasureRecognizeState.Idle
        } else {
            current
        }
    }
}
