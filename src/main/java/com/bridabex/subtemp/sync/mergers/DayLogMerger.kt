/*
 * Merges one remote day log into the local Realm store. mergeDayLog first finds or creates the
 * local DayLog and checks that the two days match. It then builds a MergeContext from the local
 * and remote deletion records. In a single transaction it links the time schedule, clears data
 * that may not be merged, and hands notes, reviews, daily entries and measurement logs to their
 * own mergers. It finishes by rewriting the deletion records and the sync dates. Update tracking
 * stays off for the whole merge and is switched back on whether the merge succeeds or fails.
 */
package com.bridabex.subtemp.sync.mergers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.daos.DeletedEntryDao
import com.bridabex.subtemp.realm.daos.TimeScheduleDAO
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.TimeSchedule
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.services.base.failure
import com.bridabex.subtemp.services.base.success
import com.bridabex.subtemp.sync.DayLogJson
import com.bridabex.subtemp.sync.DayLogToJson
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.formattedStacktrace
import io.realm.Realm
import java.util.Calendar
import java.util.Date
import java.util.UUID

class DayLogMerger(private val realm: Realm) {

    /**
     * mergeDayLog returns these as failure results instead of throwing them. Callers can then tell
     * a missing configuration or an incompatible schedule apart from a general mismatch.
     */
    sealed class MergeError(message: String) : Exception(message) {
        class General(message: String) : MergeError(message)
        class UpdateConfigurationNeeded(message: String) : MergeError(message)
        class IncompatibleTimeSchedule(message: String) : MergeError(message)
    }

    /**
     * Builds a new schedule only when the remote carries its own interval list. Otherwise it
     * returns null, so linkTimeSchedule falls back to looking up an existing schedule by key. Each
     * interval gets a fresh UUID, points back to the schedule's uuid and is appended to
     * timeIntervals. The caller must already be inside a Realm transaction.
     */
    private fun createTimeScheduleFromRemote(store: Store, remote: DayLogJson) : TimeSchedule? {
        val timeSched = if (remote.timeIntervals != null) {
            realm.createObject(TimeSchedule::class.java, UUID.randomUUID().toString()).apply {
                this.store = store
                this.key = remote.timeScheduleKey
                remote.timeIntervals!!.forEach {interval ->
                    RealmService.getInstance().createObject(TimeInterval::class.java, UUID.randomUUID().toString()).also {local ->
                        local.timeScheduleUuid = this.uuid
                        local.setEnabled(interval.enabled)
                        local.key = interval.key
                        local.setStartTime(interval.startTime)
                        local.setEndTime(interval.endTime)
                        local.title = interval.title
                        // The remote interval carries no first notification time, so a fixed value
                        // is stored.
                        local.firstNotificationTime = "00:00:00"
                        local.order = interval.order
                    }.also { timeIntervals.add(it) }
                }
            }
        } else null
        return timeSched
    }

    /**
     * Gives the day log a schedule that agrees with the remote one, then merges the remote's
     * enabled intervals into the mask. It throws UpdateConfigurationNeeded when no schedule can be
     * built or found. It throws IncompatibleTimeSchedule when the interval key sets or the
     * schedule keys differ.
     */
    private fun linkTimeSchedule(store: Store, dayLog: DayLog, remote: DayLogJson) {
        if (dayLog.timeSchedule == null) {
            val timeSchedule = createTimeScheduleFromRemote(store, remote)
                    ?: TimeScheduleDAO(realm).find(remote.timeScheduleKey, store.id)
                    ?: throw MergeError.UpdateConfigurationNeeded("Can't create DayLog update configuration is needed to update the schedules")

            dayLog.timeSchedule = timeSchedule
        }

        // Intervals are compared by key set only, so order and titles do not matter here. If the
        // sets match but the schedule key differs, the local schedule adopts the remote key and
        // the check below passes.
        if (remote.timeIntervals != null) {
            val remotesKeys = remote.timeIntervals!!.map { it.key }.toSet()
            val localKeys = dayLog.timeSchedule.timeIntervals.map { it.key }.toSet()
            if (remotesKeys != localKeys) {
                throw MergeError.IncompatibleTimeSchedule("remote.timeScheduleKey=${remote.timeScheduleKey} - local.timeScheduleKey=${dayLog.timeSchedule.key} - Different TimeIntervals")
            } else if (remote.timeScheduleKey != dayLog.timeSchedule.key) {
                dayLog.timeSchedule.key = remote.timeScheduleKey
            }
        }

        // Without a remote interval list, the schedule keys must already be equal.
        if (dayLog.timeSchedule.key != remote.timeScheduleKey) {
            throw MergeError.IncompatibleTimeSchedule("remote.timeScheduleKey=${remote.timeScheduleKey} - local.timeScheduleKey=${dayLog.timeSchedule.key}")
        }

        // The masks are OR-ed, so an interval enabled on either side stays enabled. For example,
        // local 0b0101 and remote 0b0011 give 0b0111.
        dayLog.timeIntervalsMask = dayLog.timeIntervalsMask or remote.enabledTimeIntervalsMask
        if (remote.timeIntervals != null && !dayLog.timeSchedule.isDefault) {
            // The accumulator starts at bit 1 and shifts left for each interval in ascending
            // order. With mask 0b0111 and four intervals, the first three are enabled and the
            // fourth is disabled. A default schedule keeps its flags unchanged.
            dayLog.timeSchedule.timeIntervals.sortedBy { it.order }.foldIndexed(1) { index, acc, element ->
                element.setEnabled(dayLog.timeIntervalsMask.and(acc) > 0)
                acc shl 1
            }
        }
    }

    /**
     * For a day log that is not mergeable, its measurement logs and daily entries are deleted
     * before merging, so the remote content replaces them.
     */
    private fun cleanDataIfNeeded(dayLog: DayLog) {
        if (!dayLog.isMergeable) {
            RealmService.getInstance().deleteList(dayLog.measurementLogs)
            RealmService.getInstance().deleteList(dayLog.dailyMeasurementLogEntries)
        }
    }

    /**
     * Replaces every stored deletion record of this day log with the merged set that the entity
     * mergers collected in resultDeletedEntries. deleteWithoutCascade removes only the records
     * themselves.
     */
    private fun compactDeletedEntries(dayLog: DayLog, mergeContext: MergeContext) {
        val deletedEntryDao = DeletedEntryDao(realm)
        RealmService.getInstance().deleteWithoutCascade(deletedEntryDao.findAll(dayLog.id))
        mergeContext.resultDeletedEntries.values.forEach { deletedEntryDao.getOrCreate(it.key, dayLog, "N/A", it.deletionDate) }
    }

    private fun mergeDailyMeasurementLogEntries(mergeContext: MergeContext, dayLog: DayLog, remote: DayLogJson) {
        MeasurementLogEntryMerger(mergeContext, null, dayLog)
                .merge(dayLog.dailyMeasurementLogEntries, remote.dailyMeasurementLogEntries)
    }

    /**
     * Remote logs that lack a createdDate or have an empty key are skipped.
     */
    private fun mergeMeasurementLogs(mergeContext: MergeContext, dayLog: DayLog, remote: DayLogJson) {
        MeasurementLogMerger(mergeContext)
                .merge(dayLog.measurementLogs, remote.measurementLogs
                        .filter { it.createdDate != null && it.key.isNotEmpty() })
    }

    private fun mergeNotes(mergeContext: MergeContext, localDayLog: DayLog, remote: DayLogJson) {
        DayLogNoteMerger(mergeContext).merge(localDayLog.dayLogNote, remote.dayLogNote)
    }

    private fun mergeReviews(mergeContext: MergeContext, localDayLog: DayLog, remote: DayLogJson) {
        // When the remote has no reviews, an empty list is merged.
        DayLogReviewMerger(mergeContext).merge(localDayLog.dayLogReviews, remote.dayLogReviews ?: emptyList())
    }

    /**
     * Clears doNotTrackUpdates on the day log, its daily entries, its measurement logs, their
     * entries and every measurement session. This undoes the flag set during the merge.
     */
    private fun resetTrackChanges(localDayLog: DayLog) {
        localDayLog.doNotTrackUpdates = false
        resetTrackChangesOfEntries(localDayLog.dailyMeasurementLogEntries)

        localDayLog.measurementLogs.forEach {
            it.doNotTrackUpdates = false

            resetTrackChangesOfEntries(it.measurementLogEntries)
        }
    }

    private fun resetTrackChangesOfEntries(measurementLogEntries: List<MeasurementLogEntry>) {
        measurementLogEntries.forEach {
            it.doNotTrackUpdates = false
            it.measurementSessions.forEach {

                it.doNotTrackUpdates = false
            }
        }
    }

    /**
     * The only check is that both sides describe the same day. It returns null when the merge may
     * go ahead.
     */
    private fun validateMerge(localDayLog: DayLog, remote: DayLogJson): MergeError? {
        return when {
            localDayLog.day != remote.day -> MergeError.General("Dates are different")
            else -> null
        }
    }

    /**
     * Returns success with the merged local day log, or failure with a MergeError. Any other
     * throwable is logged, reported to Crashlytics and rethrown.
     */
    fun mergeDayLog(optionalLocalDayLog: DayLog?,
                    remote: DayLogJson,
                    newLastUploadedDate: Date,
                    day: Date,
                    isRemoteUponCreation: Boolean,
                    store: Store): Result<DayLog, MergeError> {

        // When no local log is passed in, a mergeable log for this day and store is reused. If
        // none exists, a new one is created under remote.dayKey in its own transaction. A
        // MergeError from linkTimeSchedule there ends the call with failure.
        val localDayLog = try { optionalLocalDayLog ?: {
            realm.transaction {
                val dayLogDAO = DayLogDAO(realm)
                dayLogDAO.findMergeable(day, store.id)
                        ?: RealmService.getInstance().createObject(DayLog::class.java, remote.dayKey).apply {
                            this.store = store
                            this.day = remote.day
                            linkTimeSchedule(store, this, remote)
                            this.timeZoneOffset = Calendar.getInstance().timeZone.rawOffset //So daylog knows the day was at that certain timezone
                            this.timeIntervalsMask = remote.enabledTimeIntervalsMask

                            this.isMergeable = true
                            this.isRemote = isRemoteUponCreation
                        }
            }
        }.invoke() } catch (e: MergeError) { return failure(e) }

        val validation = validateMerge(localDayLog, remote)
        if (validation != null) return failure(validation)

        val deletedEntries = DeletedEntryDao(realm).findAll(localDayLog.id).map {
            DayLogToJson.convert(it)
        }
        // This sits outside the try below, so a version string that is not numeric after trimming
        // throws NumberFormatException straight to the caller.
        val jsonVersion = remote.jsonVersion.trim().toInt()
        // Both deletion maps are keyed by entry key. With associateBy, a duplicate key keeps the
        // last entry.
        val mergeContext = MergeContext(realm, jsonVersion, localDayLog, localDayLog.store, deletedEntries.associateBy({ it.key }, { it }), remote.deletedEntries.associateBy({ it.key }, { it }))
        try {

            // Tracking stays suspended for the whole merge, and each exit path below turns it back
            // off.
            localDayLog.doNotTrackUpdates = true

            realm.transaction {
                // The schedule is linked before cleaning and the entity merges.
                // compactDeletedEntries runs after all the mergers so that it sees every deletion
                // they collected.
                linkTimeSchedule(store, localDayLog, remote)
                cleanDataIfNeeded(localDayLog)
                mergeNotes(mergeContext, localDayLog, remote)
                mergeReviews(mergeContext, localDayLog, remote)
                mergeDailyMeasurementLogEntries(mergeContext, localDayLog, remote)
                mergeMeasurementLogs(mergeContext, localDayLog, remote)
                compactDeletedEntries(localDayLog, mergeContext)

                resetTrackChanges(localDayLog)

                // Both branches copy remoteLastUpdatedDate into the fetched date. Only a mergeable
                // log also records the new upload date.
                if (localDayLog.isMergeable) {
                    localDayLog.myRemoteLastUploadedDate = newLastUploadedDate
                    localDayLog.setFetchedRemoteLastUpdatedDate(localDayLog.remoteLastUpdatedDate)
                } else {
                    localDayLog.setFetchedRemoteLastUpdatedDate(localDayLog.remoteLastUpdatedDate)
                }
            }

            localDayLog.doNotTrackUpdates = false
        } catch (e: MergeError) {
            // Clearing the flags here keeps a failed merge from leaving tracking off.
            resetTrackChanges(localDayLog)
            return failure(e)
        } catch (t: Throwable) {
            ZYLog.log(t.message + "\n" + t.formattedStacktrace())
            resetTrackChanges(localDayLog)
            FirebaseCrashlytics.getInstance().recordException(t)
            throw t
        }

        return success(localDayLog)
    }
}
