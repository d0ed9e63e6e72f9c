/*
 * Reducer step from CheckingForChanges to Fetching on a check-for-changes reply, keeping the sync
 * option and storing the reported server state.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.Event
import com.bridabex.subtemp.sync.SyncDayLogFlow.State

internal object SyncDayLogFlowReduceCheckingFetching : (State.CheckingForChanges, Event.ReceivedCheckForChanges) -> State {
    override fun invoke(checking: State.CheckingForChanges, event: Event.ReceivedCheckForChanges): State =
        State.Fetching(checking.syncOption, event.serverState)
}
