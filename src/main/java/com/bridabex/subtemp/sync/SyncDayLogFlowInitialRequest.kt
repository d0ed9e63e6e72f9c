/*
 * Holds a store and sync option and, when invoked, builds a new SyncRequest from them.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.sync.SyncDayLogFlow.SyncOption
import com.bridabex.subtemp.sync.SyncDayLogFlow.SyncRequest

internal class SyncDayLogFlowInitialRequest(
    val store: Store,
    val syncOption: SyncOption
) : () -> SyncRequest<SyncOption> {
    override fun invoke() = SyncRequest(store, syncOption)
}
