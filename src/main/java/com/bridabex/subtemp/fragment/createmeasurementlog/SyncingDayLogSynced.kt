/*
 * Continues after a day log sync, using the day log from the event rather than any day log held in
 * state. An empty or null set of enabled intervals ends or diverts the flow early, as in
 * EnsuringUserSessionEnteredUserName.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.utilities.getLoadSenseInTemplog
import com.bridabex.subtemp.utilities.UserDefaults

internal object SyncingDayLogSynced : (State.SyncingDayLog, Event.SyncedDayLog) -> Step<State, Output> {
    override fun invoke(state: State.SyncingDayLog, event: Event.SyncedDayLog): Step<State, Output> {
        val enabledTimeIntervals = DayLogManager.getEnabledTimeIntervals(event.dayLog)
        // With no enabled intervals, the load-sense user default decides between loading 360 data
        // and completing with a null measurement log.
        if(enabledTimeIntervals == null || enabledTimeIntervals.isEmpty()) {
            val sense = UserDefaults().getLoadSenseInTemplog()
            return if(sense) {
                advance(State.Loading360Data(event.dayLog, null))
            } else {
                endFlowWith(Output.Completed(event.dayLog, null))
            }
        }

        // Otherwise the user name and specified interval stored when the sync began are handed to
        // checkTimeIntervalsToProceed together with the freshly synced day log.
        return checkTimeIntervalsToProceed(state.store, event.dayLog, state.userName, state.specifiedTimeInterval)
    }
}
