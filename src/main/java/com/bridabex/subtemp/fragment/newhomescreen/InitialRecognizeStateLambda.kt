/*
 * Starts the flow from Idle through initialRecognizeState, using the mode and connection flag
 * fixed at construction.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureRecognizeStateReducer.Companion.initialRecognizeState

internal class InitialRecognizeStateLambda(
    private val mode: MeasureCameraFlow.Mode,
    private val connected: Boolean
) : Function2<MeasureCameraFlow.MeasureRecognizeState.Idle, MeasureCameraFlow.Event.BullseyeClicked, MeasureCameraFlow.MeasureRecognizeState> {
    /**
     * Both arguments are unused, so the output depends only on the two constructor values.
     */
    override fun invoke(
        state: MeasureCameraFlow.MeasureRecognizeState.Idle,
        event: MeasureCameraFlow.Event.BullseyeClicked
    ) = initialRecognizeState(
        mode = mode,
        connected = connected
    )
}
