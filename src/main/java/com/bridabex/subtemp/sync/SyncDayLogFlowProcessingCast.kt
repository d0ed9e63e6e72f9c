/*
 * Narrows a sync state to ProcessingSuccess, and any other state yields null.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.State

internal object SyncDayLogFlowProcessingCast : (State) -> State.ProcessingSuccess? {
    override fun invoke(it: State) = it as? State.ProcessingSuccess
}
