/*
 * Maps a list mode click to the ReviewTempLogClicked flow event and ignores its Unit input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object ListModeReviewTempLogEvent : (Unit) -> MeasureCameraFlow.Event {
    override fun invoke(it: Unit) = MeasureCameraFlow.Event.ReviewTempLogClicked
}
