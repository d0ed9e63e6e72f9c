/*
 * Handles a user name entered while the flow is ensuring a user session. If a local day log exists
 * and has no enabled time intervals, the flow finishes or loads 360 data. If it has intervals but
 * no session for the current interval, it may sync the day log again. Every other case with a day
 * log goes to checkTimeIntervalsToProceed. With no local day log, the day log is always synced
 * first.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.utilities.getLoadSenseInTemplog
import com.bridabex.subtemp.utilities.minsAgo
import com.bridabex.subtemp.utilities.UserDefaults
import java.util.Date

internal object EnsuringUserSessionEnteredUserName : (State.EnsuringUserSession, Event.EnteredUserName) -> Step<State, Output> {
    override fun invoke(state: State.EnsuringUserSession, event: Event.EnteredUserName): Step<State, Output> {
        val dayLog = state.localDayLog

        if(dayLog != null) {
            val enabledTimeIntervals = DayLogManager.getEnabledTimeIntervals(dayLog)
            // A null or empty interval list skips the session lookup. The load-sense user default
            // alone decides between loading 360 data and completing with a null measurement log.
            if(enabledTimeIntervals == null || enabledTimeIntervals.isEmpty()) {

                val sense = UserDefaults().getLoadSenseInTemplog()
                return if(sense) {
                    advance(State.Loading360Data(dayLog, null))
                } else {
                    endFlowWith(Output.Completed(dayLog, null))
                }
            }

            val userSession = DayLogManager.getInstance().getMeasurementLogForCurrentTimeInterval(dayLog)
            if(userSession == null) {
                // Re-sync the day log at most once every 15 minutes
                val lastUpdated = lastSyncedDayLogDate
                // lastSyncedDayLogDate is shared across calls and is set before advancing. A
                // second missing session within 15 minutes therefore falls through to
                // checkTimeIntervalsToProceed instead of syncing again.
                if(lastUpdated < 15.minsAgo()) {
                    lastSyncedDayLogDate = Date()
                    return advance(State.SyncingDayLog(state.store, dayLog, event.userName, state.specifiedTimeInterval))
                }
            }

            return checkTimeIntervalsToProceed(state.store, dayLog, event.userName, state.specifiedTimeInterval)
        }

        // Without a local day log, the sync carries the entered user name and the state's
        // specified time interval forward to the next step.
        return advance(State.SyncingDayLog(state.store, null, event.userName, state.specifiedTimeInterval))

    }
}
