/*
 * Realm transaction body that marks the given day log as not mergeable, and does nothing for null.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.TransactionContext
import com.bridabex.subtemp.realm.pojos.DayLog

internal class SyncDayLogFlowMergeTransaction(private val dayLog: DayLog?) : (TransactionContext) -> Unit {
    override fun invoke(it: TransactionContext) {
        dayLog?.apply {
            isMergeable = false
        }
    }
}
