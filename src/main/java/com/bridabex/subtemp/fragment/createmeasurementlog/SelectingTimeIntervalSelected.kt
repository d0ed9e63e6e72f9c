/*
 * Applies the time interval picked in the selection alert. If the day log already has a
 * measurement log for that interval, that log is reused; otherwise the flow moves on to loading
 * one.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.realm.manager.DayLogManager

internal object SelectingTimeIntervalSelected : (State.SelectingTimeIntervalsAlert, Event.SelectedTimeInterval) -> Step<State, Output> {
    override fun invoke(state: State.SelectingTimeIntervalsAlert, event: Event.SelectedTimeInterval): Step<State, Output> {

        val timeInterval = event.selectedTimeInterval
        val existingMeasurementLog = DayLogManager.findMeasurementLogForTimeIntervalForStore(state.dayLog,timeInterval)
        // A match ends the flow right away, so no second log is made for the interval. Otherwise
        // the store, day log, chosen interval and user name carry into LoadingMeasurementLog.
        if(existingMeasurementLog != null) {
            return endFlowWith(Output.Completed(state.dayLog, existingMeasurementLog))
        }

        return advance(
            State.LoadingMeasurementLog(
                state.store,
                state.dayLog,
                timeInterval,
                state.userName
            )
        )
    }
}
