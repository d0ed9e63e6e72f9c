/*
 * Reducer step from Fetching to Merging once the day log is downloaded, carrying over the sync
 * option and server state.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.Event
import com.bridabex.subtemp.sync.SyncDayLogFlow.State
import java.util.Date

internal object SyncDayLogFlowReduceFetchingMerging : (State.Fetching, Event.DownloadedTempLog) -> State {
    /**
     * The Date argument is the current time when this reducer runs.
     */
    override fun invoke(fetching: State.Fetching, event: Event.DownloadedTempLog): State =
        State.Merging(
                syncOption = fetching.syncOption,
                remoteDayLog = event.dayLogJson,
                serverState = fetching.serverState,
                Date(),
                1)
}
