/*
 * Effect for the Fetching state: downloads the file at the path from the server state, then turns
 * the returned day log into a DownloadedTempLog event.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.sync.SyncDayLogFlow.Event
import com.bridabex.subtemp.sync.SyncDayLogFlow.State
import io.reactivex.Observable

internal object SyncDayLogFlowDownloadRequest : (State.Fetching) -> Observable<Event> {
    override fun invoke(query: State.Fetching): Observable<Event> {
        SyncDayLogFlow.logEffect("Download")
        return RestClientFactory.temperatureService()
            .downloadTemplog(query.serverState.filePath)
            .map(SyncDayLogFlowDownloadEvent)
            .toObservable()
    }
}
