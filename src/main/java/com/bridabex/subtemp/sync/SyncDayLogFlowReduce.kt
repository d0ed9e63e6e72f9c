/*
 * Sets the transitions of the day-log sync state machine: for each state it registers event
 * handlers that take the current state and event and return the next state. A sync normally moves
 * from Fetching to Merging to Uploading to ProcessingSuccess and ends in Completed. Merging can
 * detour through UpdatingConfiguration, and Uploading can repeat itself or fall back to
 * CheckingForChanges. The sync option and start time are carried from state to state, and most
 * failures end in Completed(false). After a merge, startState decides whether to upload or finish.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.rxfeedback.Reducer
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.sync.mergers.DayLogMerger
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.setCurrentMeasurementsExporterJSONVersion
import java.util.Date

object SyncDayLogFlowReduce : (Reducer<SyncDayLogFlow.State, SyncDayLogFlow.Event>) -> Unit {
    override fun invoke(root: Reducer<SyncDayLogFlow.State, SyncDayLogFlow.Event>) {
        root.riddle<SyncDayLogFlow.State.CheckingForChanges> {
            on<SyncDayLogFlow.Event.ReceivedCheckForChanges> { _, _ ->
                TODO("make implementation after updating the data report")
            }
            on<SyncDayLogFlow.Event.NoChangesAvailable> { _, _ -> SyncDayLogFlow.State.Completed(true) }
        }

        root.riddle<SyncDayLogFlow.State.Fetching> {
            // A download with null data ends the sync as failed. Otherwise the data is turned into
            // a byte array and handed to Merging with the same option and start time.
            on<SyncDayLogFlow.Event.DownloadedTempLog> { state, event ->
                if (event.data == null) {
                    SyncDayLogFlow.State.Completed(false)
                } else {
                    SyncDayLogFlow.State.Merging(
                        state.syncOption,
                        state.syncStartTime,
                        event.data.toByteArray()
                    )
                }
            }
        }

        root.riddle<SyncDayLogFlow.State.Merging> {
            on<SyncDayLogFlow.Event.MergeCompleted> { state, event ->
                val updatedLog = event.result
                // A successful merge and an IncompatibleTimeSchedule error take the same path.
                // startState then either uploads the day log or completes.
                when (updatedLog) {
                    is Result.Success -> startState(state.syncOption, state.syncStartTime)
                    is Result.Failure -> when (val error = updatedLog.error) {
                        is DayLogMerger.MergeError.General -> SyncDayLogFlow.State.Completed(false)
                        is DayLogMerger.MergeError.UpdateConfigurationNeeded ->
                            if (state.attemptNumber < 2) {
                                // For example, attempt number 0 or 1 leads to a configuration
                                // update that keeps the whole merging state; at 2 the sync
                                // completes as failed.
                                SyncDayLogFlow.State.UpdatingConfiguration(state, state.attemptNumber)
                            } else {
                                SyncDayLogFlow.State.Completed(false)
                            }
                        is DayLogMerger.MergeError.IncompatibleTimeSchedule ->
                            startState(state.syncOption, state.syncStartTime)
                    }
                }
            }
        }

        root.riddle<SyncDayLogFlow.State.UpdatingConfiguration> {
            on<SyncDayLogFlow.Event.UpdatedConfiguration> { state, event ->
                if (event.success) {
                    // Resumes the saved merging state with its original data and a higher attempt
                    // number. So attempt 1 after a successful update becomes 2, which the merge
                    // handler then treats as the last try.
                    state.mergingState.copy(attemptNumber = state.attemptNumber + 1)
                } else {
                    SyncDayLogFlow.State.Completed(false)
                }
            }
        }

        root.riddle<SyncDayLogFlow.State.Uploading> {
            on<SyncDayLogFlow.Event.ReceivedUploadedResult> { state, event ->
                val uploadResult = event.result
                // Only statuses 0, 12, 13 and 14 keep the sync going; any other status ends it as
                // failed.
                when (uploadResult.status) {
                    0 -> {
                        // lastUploadedDate must be present for status 0, since !! throws if it is
                        // null.
                        SyncDayLogFlow.State.ProcessingSuccess(
                            state.syncOption,
                            uploadResult.lastUploadedDate!!,
                            state.jsonVersion,
                            state.syncStartTime
                        )
                    }
                    12 -> {
                        // jsonVersion must be present and parse as an Int, or this handler throws.
                        val jsonVersion = uploadResult.jsonVersion!!.toInt()
                        // Stores the new version in UserDefaults before uploading again with it.
                        setCurrentMeasurementsExporterJSONVersion(UserDefaults(), jsonVersion)
                        SyncDayLogFlow.State.Uploading(state.syncOption, jsonVersion, state.syncStartTime)
                    }
                    13 -> {
                        // Goes back to checking for changes with only the option; the start time
                        // and JSON version are dropped.
                        SyncDayLogFlow.State.CheckingForChanges(state.syncOption)
                    }
                    14 -> {
                        val jsonVersion = uploadResult.jsonVersion!!.toInt()
                        // Retries the upload with the returned version, but unlike status 12 does
                        // not store it.
                        SyncDayLogFlow.State.Uploading(state.syncOption, jsonVersion, state.syncStartTime)
                    }
                    else -> {
                        SyncDayLogFlow.State.Completed(false)
                    }
                }
            }
        }

        root.riddle<SyncDayLogFlow.State.ProcessingSuccess> {
            // Any processed success response ends the sync as successful.
            on<SyncDayLogFlow.Event.ProcessedSuccessResponse> { _, _ ->
                SyncDayLogFlow.State.Completed(true)
            }
        }
    }

    // Moves a day log request on to uploading, or completes when there is nothing left to upload
    private fun startState(
        request: SyncDayLogFlow.SyncRequest<out SyncDayLogFlow.SyncOption>,
        syncStartTime: Date
    ): SyncDayLogFlow.State {
        // Any option other than SyncDayLog has nothing to upload, so it completes as successful.
        return when (val syncOption = request.option) {
            is SyncDayLogFlow.SyncOption.SyncDayLog -> {
                // Rebuilds the request with the smart-cast option so that its option is typed as
                // SyncDayLog and dayLog can be read.
                val syncDayLogRequest = SyncDayLogFlow.SyncRequest(request.store, syncOption)
                when (syncDayLogRequest.option.syncParams) {
                    SyncDayLogFlow.SyncParams.FetchMergeAndSyncIfNeeded -> {
                        val dayLog = syncDayLogRequest.option.dayLog
                        // Under FetchMergeAndSyncIfNeeded, a day log that is already synced is not
                        // uploaded again.
                        if (dayLog.isSynced) {
                            SyncDayLogFlow.State.Completed(true)
                        } else {
                            val jsonVersion = SyncDayLogFlow.jsonVersionDayLog(dayLog)
                            SyncDayLogFlow.State.Uploading(syncDayLogRequest, jsonVersion, syncStartTime)
                        }
                    }
                    else -> {
                        // For every other sync param, the day log is uploaded whether or not it is
                        // already synced.
                        val dayLog = syncDayLogRequest.option.dayLog
                        val jsonVersion = SyncDayLogFlow.jsonVersionDayLog(dayLog)
                        SyncDayLogFlow.State.Uploading(syncDayLogRequest, jsonVersion, syncStartTime)
                    }
                }
            }
            else -> { SyncDayLogFlow.State.Completed(true) }
        }
    }
}
