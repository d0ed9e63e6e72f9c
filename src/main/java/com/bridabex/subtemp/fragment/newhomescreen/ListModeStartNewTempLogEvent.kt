/*
 * Maps a list mode click to the StartNewTempLogClicked flow event and ignores its Unit input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object ListModeStartNewTempLogEvent : (Unit) -> MeasureCameraFlow.Event {
    override fun invoke(it: Unit) = MeasureCameraFlow.Event.StartNewTempLogClicked
}
