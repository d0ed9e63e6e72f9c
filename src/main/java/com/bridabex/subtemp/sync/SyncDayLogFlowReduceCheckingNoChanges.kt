/*
 * Reducer step for CheckingForChanges when the server reports no changes, and the next state comes
 * from SyncDayLogFlow.noChangesOnServer.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.Event
import com.bridabex.subtemp.sync.SyncDayLogFlow.State
import java.util.Date

internal object SyncDayLogFlowReduceCheckingNoChanges : (State.CheckingForChanges, Event.NoChangesAvailable) -> State {
    override fun invoke(checking: State.CheckingForChanges, it: Event.NoChangesAvailable): State =
        SyncDayLogFlow.noChangesOnServer(checking)
}
