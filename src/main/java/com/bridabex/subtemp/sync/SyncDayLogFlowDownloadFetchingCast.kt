/*
 * Narrows a sync state to Fetching, and any other state yields null.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.State

internal object SyncDayLogFlowDownloadFetchingCast : (State) -> State.Fetching? {
    override fun invoke(it: State) = it as? State.Fetching
}
