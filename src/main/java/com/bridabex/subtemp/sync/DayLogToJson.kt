/*
 * Builds the JSON upload tree for one DayLog out of its stored model objects. The public
 * convert(dayLog, ...) pairs each time interval, sorted by order, with its measurement log. It
 * then descends through entries, sessions and actions, and at each level a private convert
 * overload maps the object and calls the next one. The conversion also reads storage as it goes:
 * deleted entries come from Realm through DeletedEntryDao, and each entry's task meta name is
 * loaded through TaskUseCase. The remaining public overloads map notes, reviews, deleted entries
 * and intervals on their own.
 */
package com.bridabex.subtemp.sync

import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.DeletedEntry
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DeletedEntryDao
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.DayLogNote
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.leftJoin

import java.text.SimpleDateFormat
import java.util.Locale

object DayLogToJson {

    /**
     * Flattens the ActionValue case into the raw value sent as the action's value. Temperature is
     * sent in Celsius, or null when it has no temperature. NONE becomes the literal string "None"
     * rather than null. Since this when is used as an expression with no else branch, it must
     * cover every ActionValue case, so a new case fails to compile until it is mapped here.
     */
    private fun Action.jsonValue(): Any? {
        return when (val value = value) {
            is ActionValue.TEMPERATURE -> value.temperature?.celsiusValue
            is ActionValue.SANITIZER -> value.ppm
            is ActionValue.EXPIRATION -> value.date
            is ActionValue.BINARY -> value.bool
            is ActionValue.DURATION -> value.duration
            is ActionValue.TEXT_INPUT -> value.textInput
            is ActionValue.NUMBER -> value.number
            ActionValue.NONE -> "None"
        }
    }

    private fun MeasurementLogEntry.taskMetaName(): String {
        // Looks up task metas by the root day log's store number and this entry's key, and takes
        // the name of the first match. It falls back to an empty string when nothing matches. The
        // lookup runs once for every entry converted.
        return TaskUseCase.loadTaskMetas(rootDaylog.store.number, setOf(taskMetaKey)).firstOrNull()?.name ?: ""
    }

    fun convert(dayLog: DayLog, jsonVersion: String, isManuallyUploaded: Boolean): DayLogJson {
        ZYLog.log("rmh ${dayLog.timeSchedule.timeIntervals.size} # ${dayLog.timeIntervalsMask}")

        // pair every time interval with the measurement log recorded for it, if any
        val timeSchedule = dayLog.timeSchedule.timeIntervals
                .sortedBy { it.order }
                .leftJoin(dayLog.measurementLogs, { it }, { it.timeInterval })
                .map { (timeInterval, measurementLog) ->
                    val timeIntervalEnabled = DayLogManager.getEnabledTimeIntervals(dayLog).contains(timeInterval)
                    // The enabled set is recomputed through DayLogManager for every interval. An
                    // interval with no matching log is still emitted, paired with null, so the
                    // schedule always lists every interval.
                    convert(timeInterval, measurementLog, timeIntervalEnabled)
                }

        // Reads the deletion records stored under this day log's id through the Realm instance
        // from RealmService. Each record keeps only its date and entity id.
        val deletedEntries = DeletedEntryDao(RealmService.getmRealm())
                .findAll(dayLog.id)
                .map { convert(it) }

        val dailyProgramEntries = dayLog.dailyMeasurementLogEntries.map { convert(it) }

        // version is the installed app's version code, while version_code carries the caller's
        // jsonVersion. manually_uploaded is sent as the string "true" or "false". time_intervals
        // keeps the schedule's stored order, unlike measurement_logs, which is sorted by order.
        return DayLogJson(
                version = Utilities.getUtilities().getVersionCode(SubWayApplication.getAppContext()),
                daily_measurement_entries = dailyProgramEntries,
                date = dayLog.day,
                day_id = dayLog.id,
                delete_entries = deletedEntries,
                mask = dayLog.timeIntervalsMask,
                manually_uploaded = isManuallyUploaded.toString(),
                version_code = jsonVersion,
                measurement_logs = timeSchedule,
                store_number = dayLog.store.number,
                time_alias = dayLog.timeSchedule.key,
                note = dayLog.dayLogNote?.let { convert(it) },
                day_log_reviews = dayLog.dayLogReviews.map { convert(it) },
                time_intervals = dayLog.timeSchedule.timeIntervals.map { convert(it) },
        )
    }

    /**
     * Without a measurement log, key and startedDate become empty strings, the entry list is
     * empty, and updatedDate and userName are null. comments is always empty. startedDate is the
     * log's creation date written as ISO 8601 by DateHelper.
     */
    private fun convert(timeInterval: TimeInterval, measurementLog: MeasurementLog?, timeIntervalEnabled: Boolean) =
            MeasurementLogJson(
                    comments = "",
                    intervalIsEnabled = timeIntervalEnabled,
                    intervalOrder = timeInterval.order,
                    intervalRangeTitle = timeInterval.timeAlias,
                    intervalTitle = timeInterval.title,
                    key = measurementLog?.id ?: "",
                    measurementLogEntries = measurementLog?.measurementLogEntries?.map { convert(it) } ?: listOf(),
                    startedDate = measurementLog?.createdDate?.let { DateHelper.dateToISO8601String(it) } ?: "",
                    timeIntervalKey = timeInterval.key,
                    updatedDate = measurementLog?.lastUpdatedDate,
                    userName = measurementLog?.username
            )

    private fun convert(measurementLogEntry: MeasurementLogEntry): MeasurementLogEntryJson {

        // Sessions are ranked by list position starting at 1. For example, the third session gets
        // index 3.
        val measurementSessions = measurementLogEntry.measurementSessions.mapIndexed { i, session -> convert(session, i + 1) }

        // workflowId comes from the measurement program's type. taskMetaName triggers a task meta
        // lookup for each entry.
        return MeasurementLogEntryJson(
                containerName = measurementLogEntry.containerName,
                ingKey = measurementLogEntry.ingKey,
                itemCategory = measurementLogEntry.itemCategory,
                itemImageName = measurementLogEntry.itemImageName,
                itemKey = measurementLogEntry.itemKey,
                itemName = measurementLogEntry.itemName,
                key = measurementLogEntry.id,
                sessions = measurementSessions,
                updatedDate = measurementLogEntry.lastUpdatedDate,
                workflowId = measurementLogEntry.measurementProgram.type,
                taskMetaKey = measurementLogEntry.taskMetaKey,
                isMultipleOccurrences = measurementLogEntry.multipleOccurrences,
                minimumOccurrences = measurementLogEntry.minimumOccurrences,
                taskDisplayOrder = measurementLogEntry.taskDisplayOrder,
                sectionDisplayOrder = measurementLogEntry.sectionDisplayOrder,
                taskMetaName = measurementLogEntry.taskMetaName(),
                categoryKey = measurementLogEntry.categoryKey,
                sectionKey = measurementLogEntry.sectionKey,
                isRequired = measurementLogEntry.required,
                containerKey = measurementLogEntry.containerKey,
        )
    }

    private fun convert(measurementSession: MeasurementSession, rank: Int): MeasurementSessionJson {

        val actions = measurementSession.actions.map { convert(it) }

        // requiresAction reflects the first action and lastRequiresAction the last one. Both are
        // false when the session has no actions, and with a single action both come from that same
        // action.
        return MeasurementSessionJson(
                actions = actions,
                index = rank,
                key = measurementSession.id,
                lastRequiresAction = measurementSession.actions.lastOrNull()?.requiresNextAction() ?: false,
                nextActionNodeKey = measurementSession.getNextActionNode()?.key,
                platen = measurementSession.platen?.platenName,
                chosenItemName = measurementSession.chosenItemName,
                updatedDate = measurementSession.lastUpdatedDate,
                cookedAmount = measurementSession.cookedAmount,
                requiresAction = measurementSession.actions.firstOrNull()?.requiresNextAction() ?: false
        )
    }

    private fun convert(action: Action): ActionJson {
        // The action must have an actionNode, because the !! dereferences throw
        // NullPointerException otherwise. Missing report config gives section and subsection 0,
        // and a missing action type gives an empty title. requiresAction is always false at the
        // action level.
        return ActionJson(
                actionNodeKey = action.actionNode!!.key,
                actionNotMeasured = action.notMeasured,
                autoRecognized = action.autoRecognized,
                date = action.date,
                inRange = action.isInRange,
                key = action.id,
                measurementMethod = action.methodString,
                order = action.order,
                remotePictureURL = action.remotePictureUrl,
                reportSection = action.actionNode?.reportConfig?.reportSection ?: 0,
                reportSubsection = action.actionNode?.reportConfig?.reportSubsection ?: 0,
                reportTitle = action.actionNode?.actionType?.title ?: "",
                userKey = action.userKey,
                userName = action.userName,
                value = action.jsonValue(),
                requiresAction = false,
                variable = action.actionNode!!.resultVariable.toString(),
                variableId = action.actionNode!!.resultVariable.valueId,
                variableName = action.actionNode!!.resultVariable.valueName,
                validRanges = action.validRanges(),
                preComputedNextActionNodeKey = action.preComputedNextActionNode?.key,
                isSensorLinked = action.isSensorLinked,
                pictureURL = action.pictureUrl,
        )
    }

    fun convert(deletedEntry: DeletedEntry): DeletedEntryJson {
        // Only the deletion date and the deleted entity's id are sent.
        return DeletedEntryJson(deletedEntry.date, deletedEntry.entityId)
    }

    fun convert(dayLogNote: DayLogNote): DayLogNoteJson {
        return DayLogNoteJson(
                id = dayLogNote.id,
                note = dayLogNote.note,
                dayId = dayLogNote.dayLogId,
                lastUpdatedDate = dayLogNote.lastUpdatedDate,
        )
    }

    fun convert(dayLogReview: DayLogReview): DayLogReviewJson {
        return DayLogReviewJson(
                id = dayLogReview.id,
                userName = dayLogReview.userName,
                userKey = dayLogReview.userKey,
                lastUpdatedDate = dayLogReview.lastUpdatedDate,
                note = dayLogReview.note,
                date = dayLogReview.createdDate,
        )
    }

    fun convert(timeInterval: TimeInterval): TimeIntervalJson {
        // A new formatter is made on every call, since SimpleDateFormat instances are not
        // thread-safe to share. It writes 24-hour times in the default time zone, so 2:05 PM
        // becomes 14:05:00.
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
        return TimeIntervalJson(
                key = timeInterval.key,
                startTime = sdf.format(timeInterval.startTime),
                endTime = sdf.format(timeInterval.endTime),
                timeAlias = timeInterval.timeAlias,
                title = timeInterval.title,
                isEnabled = timeInterval.isEnabled,
                order = timeInterval.order
        )
    }
}
