/*
 * Turns a check-for-changes reply into the flow's next event: a file path means server data to
 * fetch, and no path means NoChangesAvailable.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.DayLogServerState
import com.bridabex.subtemp.sync.SyncDayLogFlow.Event

internal object SyncDayLogFlowCheckForChangesEvent : (TemperatureServices.CheckForChangesResponse) -> Event {
    override fun invoke(changes: TemperatureServices.CheckForChangesResponse): Event =
        changes.filePath?.let {
            // When filePath is present, lastUploadedDate and jsonVersion must also be non-null, or
            // the !! throws.
            val serverState = DayLogServerState(
                it,
                changes.lastUploadedDate!!,
                changes.jsonVersion!!.toInt()
            )
            Event.ReceivedCheckForChanges(serverState)
        } ?: Event.NoChangesAvailable
}
