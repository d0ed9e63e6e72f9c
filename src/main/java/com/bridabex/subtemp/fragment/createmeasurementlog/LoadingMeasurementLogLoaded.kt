/*
 * Reacts to a loaded measurement log by either loading 360 data next or completing the flow. The
 * day log comes from the loaded measurement log itself, not from the state.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.utilities.getLoadSenseInTemplog
import com.bridabex.subtemp.utilities.UserDefaults

internal object LoadingMeasurementLogLoaded : (State.LoadingMeasurementLog, Event.LoadedMeasurementLog) -> Step<State, Output> {
    override fun invoke(state: State.LoadingMeasurementLog, event: Event.LoadedMeasurementLog): Step<State, Output> {
        val sense = UserDefaults().getLoadSenseInTemplog()

        // The load-sense user default picks the branch. True advances to Loading360Data, and false
        // completes at once with the same day log and measurement log pair.
        return if(sense) {
            advance(
                State.Loading360Data(
                    event.measurementLog.dayLog,
                    event.measurementLog
                )
            )
        } else {
            endFlowWith(Output.Completed(event.measurementLog.dayLog, event.measurementLog))
        }

    }
}
