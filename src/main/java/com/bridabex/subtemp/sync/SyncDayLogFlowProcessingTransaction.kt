/*
 * Realm transaction body that writes the server's new upload date and the sync start time onto the
 * synced day log.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.TransactionContext
import com.bridabex.subtemp.sync.SyncDayLogFlow.State
import com.bridabex.subtemp.sync.SyncDayLogFlow.SyncOption

internal class SyncDayLogFlowProcessingTransaction(private val query: State.ProcessingSuccess) : (TransactionContext) -> Unit {
    override fun invoke(it: TransactionContext) {
        // This cast throws unless the sync option is SyncDayLog.
        val option = query.syncOption.option as SyncOption.SyncDayLog
        option.dayLog.apply {
            // The server date goes to the remote field, and the local sync start time becomes
            // lastUploadedDate.
            myRemoteLastUploadedDate = query.newLastUploadedDate
            lastUploadedDate = query.syncStartTime
        }
    }
}
