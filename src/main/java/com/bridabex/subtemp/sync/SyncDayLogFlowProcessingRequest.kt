/*
 * Effect for ProcessingSuccess: runs a Realm transaction on the local day log, then emits
 * ProcessedSuccessResponse.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.sync.SyncDayLogFlow.Event
import com.bridabex.subtemp.sync.SyncDayLogFlow.State
import io.reactivex.Observable

internal object SyncDayLogFlowProcessingRequest : (State.ProcessingSuccess) -> Observable<Event> {
    override fun invoke(query: State.ProcessingSuccess): Observable<Event> {
        SyncDayLogFlow.logEffect("Processing success")
        // Store the new upload dates on the local DayLog.
        RealmService.getmRealm().transaction(SyncDayLogFlowProcessingTransaction(query))
        // The event is built only after the transaction call has returned.
        return Observable.just(Event.ProcessedSuccessResponse)
    }
}
