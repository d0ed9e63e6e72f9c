/*
 * Filters day logs down to the ones that are remote and not yet fetched, then passes their ids to
 * the shared sync orchestrator to fetch, merge and sync.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Observable

object DownloadDayLogUseCase {
    /**
     * Skips local logs and already fetched remote logs, logging the id and day of each.
     */
    private fun shouldSync(dayLog: DayLog) : Boolean {
        val id = dayLog.id
        if (!dayLog.isRemote) {
            ZYLog.log("DownloadDayLogsService: Sync not needed for local dayLog %s, %s", id, dayLog.day.toString())
            return false
        }

        if (dayLog.isFetched) {
            ZYLog.log("DownloadDayLogsService: Sync not needed for remote dayLog %s, %s", id, dayLog.day.toString())
            return false
        }

        return true
    }

    fun downloadDayLogIfNeeded(dayLogsIds: List<DayLog>) : Observable<Boolean> {
        val idsToSyncWithServer = dayLogsIds.filter { this.shouldSync(it) }.map { it.id }
        // With nothing to sync, emits true at once without contacting the orchestrator.
        if (idsToSyncWithServer.isEmpty()) {
            return Observable.just(true)
        }

        return SyncOrchestrator.SHARED.sync(idsToSyncWithServer, SyncDayLogFlow.SyncParams.FetchMergeAndSyncIfNeeded)
    }

    const val TAG = "DownloadDayLogsService"
}
