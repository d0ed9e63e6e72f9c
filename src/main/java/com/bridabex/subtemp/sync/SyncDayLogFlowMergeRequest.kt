/*
 * Effect for the Merging state: DayLogMerger on the Realm instance merges the downloaded day log
 * into the local one, and the result, success or failure, is emitted as MergeCompleted.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.sync.SyncDayLogFlow.Event
import com.bridabex.subtemp.sync.SyncDayLogFlow.State
import com.bridabex.subtemp.sync.mergers.DayLogMerger
import io.reactivex.Observable

internal object SyncDayLogFlowMergeRequest : (State.Merging) -> Observable<Event> {
    override fun invoke(query: State.Merging): Observable<Event> {
        SyncDayLogFlow.logEffect("Merge")
        val localDayLog = SyncDayLogFlow.getDayLog(query.syncOption)
        // The merger also gets the server's new upload date, the synced day, the
        // remote-upon-creation flag and the store.
        val mergeResult = DayLogMerger(RealmService.getmRealm()).mergeDayLog(
            localDayLog,
            query.remoteDayLog,
            query.serverState.newLastUploadedDate,
            SyncDayLogFlow.getDayLogDay(query.syncOption),
            query.syncOption.option.isRemoteUponCreation,
            query.syncOption.store
        )
        // Only an IncompatibleTimeSchedule failure marks the local day log unmergeable here.
        if (mergeResult is Result.Failure && mergeResult.error is DayLogMerger.MergeError.IncompatibleTimeSchedule) {
            RealmService.getmRealm().transaction(SyncDayLogFlowMergeTransaction(localDayLog))
        }
        // The merge runs when invoke is called, before anything subscribes.
        return Observable.just(Event.MergeCompleted(mergeResult))
    }
}
