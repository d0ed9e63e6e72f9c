/*
 * Effect for the CheckingForChanges state: asks the temperature service about the store's day log
 * for the synced day, then maps the reply into an event.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.utilities.DateHelper

import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.sync.SyncDayLogFlow.Event
import com.bridabex.subtemp.sync.SyncDayLogFlow.State
import io.reactivex.Observable

internal object SyncDayLogFlowCheckForChangesRequest : (State.CheckingForChanges) -> Observable<Event> {
    override fun invoke(query: State.CheckingForChanges): Observable<Event> {
        SyncDayLogFlow.logEffect("Check for changes")
        val syncOption = query.syncOption
        // The local day log may be absent, and then a null last-uploaded date is sent.
        val dayLog = SyncDayLogFlow.getDayLog(syncOption)
        // The day is sent as a string from DateHelper, and the single reply becomes a one-item
        // Observable.
        return RestClientFactory.temperatureService()
                .checkForChanges(syncOption.store.number, DateHelper.simpleDateToString(SyncDayLogFlow.getDayLogDay(syncOption)), dayLog?.myRemoteLastUploadedDate)
                .map(SyncDayLogFlowCheckForChangesEvent)
                .toObservable()
    }
}
