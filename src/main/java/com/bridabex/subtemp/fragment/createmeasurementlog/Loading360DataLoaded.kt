/*
 * Once 360 data has loaded, the flow ends as Completed with the day log and measurement log held
 * in state. Nothing in the event is read, and the measurement log may be null.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.endFlowWith

internal object Loading360DataLoaded : (State.Loading360Data, Event.Loaded360Data) -> Step<State, Output> {
    override fun invoke(state: State.Loading360Data, event: Event.Loaded360Data): Step<State, Output> {
        return endFlowWith(Output.Completed(state.dayLog, state.measurementLog))
    }
}
