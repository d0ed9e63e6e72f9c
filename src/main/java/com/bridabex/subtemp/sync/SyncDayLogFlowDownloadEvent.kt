/*
 * Wraps a downloaded day log JSON in a DownloadedTempLog event for the flow.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.sync.SyncDayLogFlow.Event

internal object SyncDayLogFlowDownloadEvent : (DayLogJson) -> Event {
    override fun invoke(it: DayLogJson): Event = Event.DownloadedTempLog(it)
}
