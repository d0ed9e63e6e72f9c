/*
 * Narrows a sync state to Merging, and any other state yields null.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.State

internal object SyncDayLogFlowMergeCast : (State) -> State.Merging? {
    override fun invoke(it: State) = it as? State.Merging
}
