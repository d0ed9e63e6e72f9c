/*
 * Maps a list mode click to the UpdateTempLogClicked flow event and ignores its Unit input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object ListModeUpdateTempLogEvent : (Unit) -> MeasureCameraFlow.Event {
    override fun invoke(it: Unit) = MeasureCameraFlow.Event.UpdateTempLogClicked
}
