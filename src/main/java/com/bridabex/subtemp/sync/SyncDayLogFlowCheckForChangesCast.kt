/*
 * Narrows a sync state to CheckingForChanges, and any other state yields null.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.State

internal object SyncDayLogFlowCheckForChangesCast : (State) -> State.CheckingForChanges? {
    override fun invoke(it: State) = it as? State.CheckingForChanges
}
