/*
 * Reads the success flag of a completed sync state.
 */
package com.bridabex.subtemp.sync

object SyncSuccessValue : (SyncDayLogFlow.State.Completed) -> Boolean {
    override fun invoke(completed: SyncDayLogFlow.State.Completed): Boolean =
        completed.success
}
