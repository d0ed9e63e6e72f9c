/*
 * Wraps any output of the create-measurement-log flow, unchanged, in a
 * CompletedCreatingMeasurementLog event; MeasurementLogFeedbackStarter uses it as its map step.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.createmeasurementlog.Output
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event.CompletedCreatingMeasurementLog

internal object MeasurementLogOutputToEvent : (Output) -> Event {
    override fun invoke(
        output: Output
    ): Event = CompletedCreatingMeasurementLog(output)
}
