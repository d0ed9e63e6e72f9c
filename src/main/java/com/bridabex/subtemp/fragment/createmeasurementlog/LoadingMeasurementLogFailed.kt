/*
 * If creating the measurement log fails during LoadingMeasurementLog, the flow ends with
 * Output.Aborted. The failure event's contents are not inspected or passed on.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.endFlowWith

internal object LoadingMeasurementLogFailed : (State.LoadingMeasurementLog, Event.FailedToCreateMeasurementLog) -> Step<State, Output> {
    override fun invoke(state: State.LoadingMeasurementLog, event: Event.FailedToCreateMeasurementLog): Step<State, Output> {
        return endFlowWith(Output.Aborted)
    }
}
