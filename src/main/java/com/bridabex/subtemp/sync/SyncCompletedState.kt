/*
 * Returns the sync state as a Completed state, or null for any other state.
 */
package com.bridabex.subtemp.sync

object SyncCompletedState :
    (SyncDayLogFlow.State) -> SyncDayLogFlow.State.Completed? {
    override fun invoke(state: SyncDayLogFlow.State): SyncDayLogFlow.State.Completed? {
        return state as? SyncDayLogFlow.State.Completed
    }
}
