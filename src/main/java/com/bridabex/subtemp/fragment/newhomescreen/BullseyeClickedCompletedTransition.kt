/*
 * Handles a bullseye click while recognition is Completed by dropping the finished result and
 * restarting from the initial recognize state for the stored mode and connection flag.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureRecognizeStateReducer.Companion.initialRecognizeState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.MeasureRecognizeState
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Mode

private class BullseyeClickedCompletedTransition(
    private val mode: Mode,
    private val connected: Boolean
) : (MeasureRecognizeState.Completed, Event.BullseyeClicked) -> MeasureRecognizeState {
    override fun invoke(
        state: MeasureRecognizeState.Completed,
        event: Event.BullseyeClicked
    ): MeasureRecognizeState {
        // Both arguments are ignored, so the result depends only on the constructor values.
        return initialRecognizeState(mode, connected)
    }
}
