/*
 * Runs the sync of one day's log between the local store and the server as a state machine, and
 * can also render a day log as a PDF report. sync() picks a starting State from the option, then
 * an rxfeedback system feeds each state to reduce() and to a set of feedbacks whose effects answer
 * with Events. The usual path is CheckingForChanges, Fetching, Merging, an optional
 * UpdatingConfiguration, Uploading, ProcessingSuccess and finally Completed. Each call to sync()
 * builds its own system, so the object holds no shared mutable state.
 */
package com.bridabex.subtemp.sync

import pdfprint.PdfPrintJob
import com.jakewharton.rx.replayingShare
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.reportview.dailyreport.DailyReportBuilder
import com.bridabex.subtemp.rxfeedback.Reducer
import com.bridabex.subtemp.rxfeedback.mapNotNull
import com.bridabex.subtemp.rxfeedback.reactNullable
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.sync.mergers.DayLogMerger
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.currentMeasurementsExporterJSONVersion
import com.bridabex.subtemp.utilities.lastSelectedTenant
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.system

object SyncDayLogFlow {
    // MARK: - Params

    enum class SyncParams {
        /**
         * In the shown reducer only FetchMergeAndSyncIfNeeded changes the path: with an already
         * synced log and nothing newer on the server, the flow completes without uploading.
         */
        ManualUpload, AutomaticUpload, FetchMergeAndSyncIfNeeded
    }

    // MARK: - Option

    sealed class SyncOption(val isRemoteUponCreation: Boolean) {
        /**
         * A local day log to sync; it is never remote upon creation.
         */
        class SyncDayLog(val dayLog: DayLog, val syncParams: SyncParams) : SyncOption(isRemoteUponCreation = false)
        /**
         * Only a day to fetch, with the caller's own remote-upon-creation flag.
         */
        class FetchRemote(val day: Date, isRemoteUponCreation: Boolean) : SyncOption(isRemoteUponCreation)
    }

    /**
     * Covariance (out T) lets a SyncRequest<SyncOption.SyncDayLog> stand wherever a
     * SyncRequest<SyncOption> is expected; the reducer narrows the other way with casts.
     */
    data class SyncRequest<out T : SyncOption>(
        val store: Store,
        val option: T,
    )

    // MARK: - Helpers

    private val SyncRequest<SyncOption>.dayLogDay: Date
        get() = when (option) {
            is SyncOption.SyncDayLog -> option.dayLog.day
            is SyncOption.FetchRemote -> option.day
        }

    // MARK: - State

    val SyncRequest<SyncOption>.dayLog: DayLog?
        get() = (option as? SyncOption.SyncDayLog)?.dayLog

    /**
     * Each state keeps what later steps need, so data travels forward through the states rather
     * than through shared fields.
     */
    sealed class State {
        data class CheckingForChanges(val syncOption: SyncRequest<SyncOption>) : State()
        data class Fetching(val syncOption: SyncRequest<SyncOption>, val serverState: DayLogServerState) : State()
        /**
         * attemptNumber starts at the literal 4 when entered from Fetching, and syncStartTime is
         * the moment the download arrived.
         */
        data class Merging(
            val syncOption: SyncRequest<SyncOption>,
            val remoteDayLog: DayLogJson,
            val serverState: DayLogServerState,
            val syncStartTime: Date,
            val attemptNumber: Int,
        ) : State()
        /**
         * Keeps the whole Merging state so the request, the server's JSON version and the start
         * time can go into Uploading once the update succeeds.
         */
        data class UpdatingConfiguration(val mergingState: Merging, val attemptNumber: Int) : State()
        /**
         * The request is narrowed to SyncDayLog because only a local day log is uploaded;
         * jsonVersion is the version the upload is sent with.
         */
        data class Uploading(
            val syncOption: SyncRequest<SyncOption.SyncDayLog>,
            val jsonVersion: Int,
            val syncStartTime: Date,
        ) : State()
        data class ProcessingSuccess(
            val syncOption: SyncRequest<SyncOption.SyncDayLog>,
            val newLastUploadedDate: Date,
            val jsonVersion: Int,
            val syncStartTime: Date,
        ) : State()
        /**
         * The only state that sync() turns into output.
         */
        data class Completed(val success: Boolean) : State()
    }

    // MARK: - Event

    sealed class Event {
        data class ReceivedCheckForChanges(val serverState: DayLogServerState) : Event()
        data class DownloadedTempLog(val dayLogJson: DayLogJson) : Event()
        object NoChangesAvailable : Event()
        data class MergeCompleted(val result: Result<DayLog, DayLogMerger.MergeError>) : Event()
        data class UpdatedConfiguration(val success: Boolean) : Event()
        data class ReceivedUploadedResult(val result: TemperatureServices.SaveTempLogResponse) : Event()
        object ProcessedSuccessResponse : Event()
    }

    // MARK: - DayLogJSON Version

    internal fun jsonVersionDayLog(dayLog: DayLog): Int {
        // A version of 0 means the log has none of its own and takes the current exporter version,
        // so a log at 0 with a current version of 5 yields 5, while a log at 3 yields 3.
        return if (dayLog.jsonVersion == 0) {
            UserDefaults().currentMeasurementsExporterJSONVersion
        } else {
            dayLog.jsonVersion
        }
    }

    // MARK: - Types

    data class DayLogServerState(
        val filePath: String,
        val newLastUploadedDate: Date,
        val jsonVersion: Int,
    )

    // MARK: - Initial State

    private fun initial(syncOption: SyncOption, store: Store): State {
        /**
         * Lazy, so the request is built only by the branches that use it; the upload branch builds
         * its own narrowed SyncRequest.
         */
        val request: SyncRequest<SyncOption> by lazy { SyncRequest(store, syncOption) }
        return when (syncOption) {
            is SyncOption.SyncDayLog -> {
                val dayLog = syncOption.dayLog
                // Order matters: a mergeable log goes to CheckingForChanges even when it is
                // remote, a remote log skips the check using its own stored path, date and version
                // as the server state, and anything else is uploaded at once with version 4 and
                // the current time.
                when {
                    dayLog.isMergeable -> State.CheckingForChanges(request)
                    dayLog.isRemote -> {
                        State.Fetching(request, DayLogServerState(
                            filePath = dayLog.remoteFilePath,
                            newLastUploadedDate = dayLog.remoteLastUpdatedDate,
                            jsonVersion = dayLog.jsonVersion,
                        ))
                    }
                    else -> State.Uploading(SyncRequest(store, syncOption), 4, Date())
                }
            }
            is SyncOption.FetchRemote -> State.CheckingForChanges(request)
        }
    }

    // MARK: - Reduce

    fun reduce(): (State, Event) -> State = create@{ state: State, event: Event ->
        when (event) {
            is Event.ReceivedCheckForChanges -> {
                // As with most events, one that arrives in a state it does not fit leaves the
                // state unchanged.
                if (state is State.CheckingForChanges) {
                    State.Fetching(state.syncOption, event.serverState)
                } else {
                    state
                }
            }
            is Event.DownloadedTempLog -> {
                // In Fetching, the download starts a merge timed from now with 4 attempts; in
                // Uploading it counts as the upload's answer, dated by the downloaded log's
                // lastUpdatedDate or now if that is missing.
                when (state) {
                    is State.Fetching -> State.Merging(state.syncOption, event.dayLogJson, state.serverState, Date(), 4)
                    is State.Uploading -> State.ProcessingSuccess(state.syncOption, event.dayLogJson.lastUpdatedDate ?: Date(),
                        state.jsonVersion, state.syncStartTime)
                    else -> state
                }
            }
            is Event.NoChangesAvailable -> {
                if (state is State.CheckingForChanges) {
                    return@create noChangesOnServer(state)
                }
                if (state is State.Fetching) {
                    val dayLog = state.syncOption.dayLog
                    // A local log that was uploaded before counts as already done; a null day log
                    // fails this check because its lastUploadedDate is null, and the flow falls
                    // through to failure.
                    if (dayLog?.isRemote != true && dayLog?.lastUploadedDate != null) {
                        return@create State.ProcessingSuccess(state.syncOption as SyncRequest<SyncOption.SyncDayLog>,
                            dayLog.lastUploadedDate, jsonVersionDayLog(dayLog), Date())
                    }
                }
                // Any other state ends the flow as a failure on this event.
                State.Completed(false)
            }
            is Event.MergeCompleted -> {
                if (state !is State.Merging) {
                    return@create state
                }
                // Failures go to retryOrFail; a merged log decides between uploading, updating the
                // configuration, or finishing without an upload.
                event.result.orElse(
                    default = { error -> error.retryOrFail(state) },
                    map = { dayLog ->
                        val lastUploadedDate = dayLog.lastUploadedDate
                        val lastUpdatedDate = dayLog.lastUpdatedDate

                        val canUpload = lastUpdatedDate == null ||
                                lastUploadedDate?.let { lastUpdatedDate > it } != false
                        if (!canUpload) {
                            // Nothing new to send: the log was updated before it was last
                            // uploaded, for example updated 10:00 and uploaded 10:05; updated
                            // 10:10 would upload instead.
                            return@orElse State.ProcessingSuccess(state.syncOption as SyncRequest<SyncOption.SyncDayLog>,
                                state.remoteDayLog.lastUpdatedDate ?: Date(), state.serverState.jsonVersion, state.syncStartTime)
                        }

                        if (needsConfigurationUpdate(state.remoteDayLog, dayLog)) {
                            // The remote log needs a newer configuration; the attempt count passes
                            // on unchanged here, and only a merge error decrements it.
                            State.UpdatingConfiguration(state, state.attemptNumber)
                        } else {
                            // The upload uses the server's JSON version, not the local one.
                            State.Uploading(state.syncOption as SyncRequest<SyncOption.SyncDayLog>,
                                state.serverState.jsonVersion, state.syncStartTime)
                        }
                    }
                )
            }
            is Event.UpdatedConfiguration -> {
                // A failed configuration update ends the sync as failed (the day log stays to be
                // synced) instead of waiting for ever. Uploading is reached from here only on success.
                if (state !is State.UpdatingConfiguration) {
                    return@create state
                }
                if (!event.success) {
                    return@create State.Completed(false)
                }
                val mergingState = state.mergingState
                State.Uploading(mergingState.syncOption as SyncRequest<SyncOption.SyncDayLog>,
                    mergingState.serverState.jsonVersion, mergingState.syncStartTime)
            }
            is Event.ReceivedUploadedResult -> {
                if (state !is State.Uploading) {
                    return@create state
                }

                // The response wraps a Result whose failure side can ask for a configuration
                // update.
                event.result.result.orElse(
                    default = { error ->
                        when (error) {
                            is TemperatureServices.SaveTempLogResponseError.NeedToUpdateConfiguration -> {
                                // The server names the JSON version it currently expects.
                                val jsonVersion = error.error.currentVersion
                                val nextState = State.Uploading(state.syncOption, jsonVersion, state.syncStartTime)
                                // A different version gives one more upload with it, so if 4 was
                                // sent and the server says 5, it retries with 5; a server that
                                // asks again for the version just sent ends the sync as failed
                                // rather than looping.
                                if (state.jsonVersion != jsonVersion) nextState.retry() else nextState.fail()
                            }
                            else -> state.fail()
                        }
                    },
                    map = {
                        State.ProcessingSuccess(state.syncOption, it.newLastUploadedDate, state.jsonVersion,
                            state.syncStartTime)
                    }
                )
            }
            is Event.ProcessedSuccessResponse -> {
                // Only a processed success completes the flow as successful.
                if (state is State.ProcessingSuccess) {
                    State.Completed(true)
                } else {
                    state
                }
            }
        }
    }

    // MARK: - Effects

    internal fun logEffect(string: String) {
        ZYLog.log("SyncDayLog.Effect = $string")
    }

    /**
     * Each feedback joins a query with effects through reactNullable: the query picks a request
     * out of the state, the effects run only while it is non-null, and their events go back into
     * reduce().
     */
    private fun checkForChangesFeedback() = reactNullable(SyncDayLogFlowCheckForChangesCast, effects = SyncDayLogFlowCheckForChangesRequest)

    private fun downloadTempLogFeedback() = reactNullable(SyncDayLogFlowDownloadFetchingCast, effects = SyncDayLogFlowDownloadRequest)

    private fun mergeFeedback() = reactNullable(SyncDayLogFlowMergeCast, effects = SyncDayLogFlowMergeRequest)

    private fun updateConfigurationFeedback() = reactNullable(UpdatingConfigurationFilter, effects = UpdatingConfigurationFeedback)

    private fun uploadingFeedback() = reactNullable(UploadingFilter, effects = UploadingFeedback)

    private fun processingSuccessResponseFeedback() = reactNullable(SyncDayLogFlowProcessingCast, effects = SyncDayLogFlowProcessingRequest)

    // MARK: - Helpers of the effects and the reducer

    /**
     * The server holds nothing newer: a day log being synced is uploaded, unless it only needed
     * fetching and is already synced; a remote day that is not on the server leaves nothing to do.
     */
    internal fun noChangesOnServer(state: State.CheckingForChanges): State {
        // A fetched remote day with nothing on the server leaves nothing to do and counts as
        // success.
        val option = state.syncOption.option as? SyncOption.SyncDayLog ?: return State.Completed(true)
        if (option.syncParams == SyncParams.FetchMergeAndSyncIfNeeded && option.dayLog.isSynced) {
            return State.Completed(true)
        }
        // Uploads with the log's own JSON version, or the current one if it has none, timed from
        // now.
        return State.Uploading(SyncRequest(state.syncOption.store, option), jsonVersionDayLog(option.dayLog), Date())
    }

    /** The day log being synced: the given one, or the local one of the fetched day (if any). */
    internal fun getDayLog(syncOption: SyncRequest<SyncOption>): DayLog? = when (val option = syncOption.option) {
        is SyncOption.SyncDayLog -> option.dayLog
        is SyncOption.FetchRemote -> DayLogManager.getDayLogsForDate(syncOption.store, option.day).firstOrNull()
    }

    /** The day of the day log being synced. */
    internal fun getDayLogDay(syncOption: SyncRequest<SyncOption>): Date = syncOption.dayLogDay

    /**
     * The remote day log was made with a newer configuration (JSON version) than the local one, whose
     * version is the one it is uploaded with (a log with no version of its own takes the current one).
     */
    private fun needsConfigurationUpdate(remote: DayLogJson, local: DayLog): Boolean =
        (remote.jsonVersion.trim().toIntOrNull() ?: 0) > jsonVersionDayLog(local)

    /**
     * After a failed merge: a configuration that must be updated first is updated while attempts
     * remain; a schedule that differs from the local one does not block the upload of a local day
     * log; anything else ends the sync as failed.
     */
    private fun DayLogMerger.MergeError.retryOrFail(state: State.Merging): State = when {
        // While attempts remain the configuration is updated with one attempt fewer, so 4 becomes
        // 3; at 0 the sync fails.
        this is DayLogMerger.MergeError.UpdateConfigurationNeeded && state.attemptNumber > 0 ->
            State.UpdatingConfiguration(state, state.attemptNumber - 1)
        // For a FetchRemote option there is nothing local to upload, so it falls through to
        // failure.
        this is DayLogMerger.MergeError.IncompatibleTimeSchedule && state.syncOption.option is SyncOption.SyncDayLog ->
            @Suppress("UNCHECKED_CAST")
            State.Uploading(state.syncOption as SyncRequest<SyncOption.SyncDayLog>, state.serverState.jsonVersion, state.syncStartTime)
        else -> State.Completed(false)
    }

    /** Uploads again (with this state's JSON version). */
    private fun State.Uploading.retry(): State = this

    private fun State.Uploading.fail(): State = State.Completed(false)

    // MARK: - Sync

    fun sync(syncOption: SyncOption, store: Store): Observable<Boolean> {
        // The starting state follows only the option and the day log's flags; no server call is
        // made before the system starts.
        val initialState = initial(syncOption, store)
        val feedbacks = listOf(
            checkForChangesFeedback(),
            downloadTempLogFeedback(),
            mergeFeedback(),
            updateConfigurationFeedback(),
            uploadingFeedback(),
            processingSuccessResponseFeedback(),
        )

        // The reducer runs on the Android main thread; only Completed states are emitted, as their
        // success flag, and an error in the stream becomes false. replayingShare lets several
        // subscribers share one running sync, and a late subscriber gets the last result.
        return Observables.system(initialState, reduce(), AndroidSchedulers.mainThread(), feedbacks)
            .mapNotNull { it as? State.Completed }
            .map { it.success }
            .onErrorReturn { false }
            .replayingShare()
    }

    // MARK: Pdf Report Generation

    internal fun generatePdfReport(dayLog: DayLog): Single<Optional<ByteArray>> {
        // For the subway tenant no report is made and the result is None at once.
        return if (UserDefaults().lastSelectedTenant != Tenant.subway) {
            // A report over just this one day log, styled by a single stylesheet.
            val report = DailyReportBuilder(listOf(dayLog), mutableListOf("BaseDailyReport.css"))
            val html = report.html()

            // The print job is also given a lambda that renders the report's HTML again.
            val pdfPrintJob = PdfPrintJob("DailyReportDocument") { report.html() }

            // Wraps the print callback; every subscription starts a new print job.
            Single.create { emitter ->
                pdfPrintJob.print(SubWayApplication.getAppContext(), html.toString()) { result ->
                    when (result) {
                        //INFO: the generated pdf data
                        is PdfPrintJob.Result.Success -> {
                            val pdfData = result.value
                            emitter.onSuccess(Optional.Some(pdfData))
                        }

                        //INFO: No data found
                        is PdfPrintJob.Result.Error -> {
                            // A print error becomes None, so this Single succeeds even when no PDF
                            // is made.
                            emitter.onSuccess(Optional.None())
                        }
                    }
                }
            }
        } else {
            Single.just(Optional.None())
        }
    }
}
