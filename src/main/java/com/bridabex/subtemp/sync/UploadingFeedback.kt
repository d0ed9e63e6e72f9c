package com.bridabex.subtemp.sync

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.utilities.Preferences
import io.reactivex.Observable

/**
 * A stateless RxFeedback feedback function converting the Uploading state into a stream of Events.
 * It throws if day log syncing is disabled, otherwise it updates the locally cached stats, generates a PDF,
 * uploads the data to the server and finally emits a ReceivedUploadedResult event.
 */
object UploadingFeedback : (SyncDayLogFlow.State.Uploading) -> Observable<SyncDayLogFlow.Event>{
    override fun invoke(state: SyncDayLogFlow.State.Uploading): Observable<SyncDayLogFlow.Event> {
        SyncDayLogFlow.logEffect("Uploading")
        // Checked before any work, so a disabled sync throws without touching the cache, PDF or
        // network.
        if (!Preferences.isSyncDayLogsEnabled) throw Throwable("Sync disabled from Dev settings")
        // This cast throws unless the option is SyncDayLog, so an Uploading state must carry one.
        val dayLogToSync = (state.syncOption.option as SyncDayLogFlow.SyncOption.SyncDayLog).dayLog
        val headerJson = DayLogToHeaderJson.convertHeaderFromLocalData(dayLogToSync, state.jsonVersion)
        // The final flag is true only for a manual upload.
        val contentJson = DayLogToJson.convert(dayLogToSync, state.jsonVersion.toString(), (state.syncOption.option as SyncDayLogFlow.SyncOption.SyncDayLog).syncParams == SyncDayLogFlow.SyncParams.ManualUpload)
        val localInstance = RealmService.getmRealm()
        // Called before the PDF and upload stream is built, so a failed upload does not undo the
        // cached stats.
        localInstance.transaction(UpdateLocalDayLogCache(dayLogToSync, headerJson))
        return SyncDayLogFlow.generatePdfReport(dayLogToSync)
            .flatMap { SaveTempLogRequest(dayLogToSync, headerJson, contentJson)(it) }
            .toObservable()
            .map { UploadedResultToEvent(it) }

    }
}
