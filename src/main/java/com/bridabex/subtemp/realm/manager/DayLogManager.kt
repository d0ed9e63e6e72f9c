/*
 * Builds a store's day log for today from its temping sessions and tasks, keeps the day log's
 * measurement log entries matched to the tasks to perform, and answers per-interval questions
 * about it. createNewDaylog builds a time schedule with one interval per session plus a mask of
 * enabled flags, then calls createMlesFromTasksDetails. That method matches existing entries to
 * tasks by a composed key, refills the matches, creates the missing entries and drops leftovers
 * that were never measured. The current interval comes from the enabled intervals and the clock,
 * and a grace-period check decides which intervals may still be edited. Counting helpers read live
 * entries for local day logs and stored interval statistics for remote ones. Entry reconciliation
 * writes to Realm, so every caller shown here runs it inside a transaction.
 */
package com.bridabex.subtemp.realm.manager

import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.TaskDetails
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.useCase.TempingSessionsUseCase
import com.bridabex.subtemp.nome.useCases.loadTasksToPerform
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.daos.StoreDAO
import com.bridabex.subtemp.realm.daos.TimeIntervalStatisticsDAO
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.TimeSchedule
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.ImageUtils
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.addMinutes
import com.bridabex.subtemp.utilities.startOfDay
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Singleton: the private constructor leaves the companion's eagerly built instance, returned by
 * getInstance, as the only one. Most of the logic lives in the companion and needs no instance.
 */
class DayLogManager private constructor() {
    /**
     * Builds today's day log for the store in one transaction and returns it. The time schedule,
     * its intervals and the entries created from tasks are all written in that same transaction.
     */
    fun createNewDaylog(currentStore: Store): DayLog {
        val mRealm = RealmService.getmRealm()

        //Create new DayLog object
        return mRealm.transaction {
            val dayLog: DayLog = RealmService.getInstance().createObject(DayLog::class.java)
            val calendar = Calendar.getInstance()
            // Calendar numbers Sunday 1 through Saturday 7, so day runs from 0 (Sunday) to 6
            // (Saturday) when it is passed to the session use cases.
            val day = calendar[Calendar.DAY_OF_WEEK] - 1

            //Use current date
            val currentDate = Date()
            // This value is stored as dayLog.day. currentTimeIntervalIndex and
            // isIntervalInGracePeriod compare dayLog.day for equality with
            // TimeIntervalManager.getDateWithoutTime(), so a day log counts as today only when
            // both give the same instant.
            val currentDay = DateHelper.startOfDayForDate(currentDate)

            // Copy sessions and time intervals for the current day to this daylog

            val enabledSessionsForDay =
                TempingSessionsUseCase.getTempSessionsForDay(currentStore.number, day)
            val existingTempSessionsWithTasks =
                TempingSessionsUseCase.loadTempSessionsWithTasks(currentStore.number)

            // intersect keeps the sessions that are both enabled for this weekday and have tasks.
            // It keeps the order of the first collection and drops duplicates by equality.
            val daySessions =
                enabledSessionsForDay.intersect(existingTempSessionsWithTasks)

            val checkLists = TaskUseCase.loadChecklists(currentStore.number)
            // Tasks are loaded only for the kept session keys. tasksByTempSessionKey is used below
            // to enable an interval only when its session has at least one task.
            val tasksToPerform = TaskUseCase.loadTasksToPerform(
                currentDay, daySessions.map { it.key }, checkLists
            )

            val defaultTimeSchedule = RealmService.getmRealm()
                .createObject(TimeSchedule::class.java, UUID.randomUUID().toString())

            defaultTimeSchedule.store = currentStore

            // Built before the branch so it can serve both as the login-mode key and as the
            // fallback when the store has no default schedule key.
            val perDayKey = "PerDay" + UUID.randomUUID()
            if (Preferences.isNomeLoginMode()) {
                defaultTimeSchedule.key = perDayKey
            } else {
                val timeScheduleManager: TimeScheduleManager = TimeScheduleManager.instance
                defaultTimeSchedule.key =
                    timeScheduleManager.getDefaultTimeScheduleKeyForStore(currentStore) ?: perDayKey
            }
            // Marked non-default even when it reuses the store's default schedule key.
            defaultTimeSchedule.isDefault = false

            // Intervals are created in start-time order, so order runs 1, 2, 3 from the earliest
            // session. computeMeasurementLogCounts compares against this order to cut the counts
            // off at the current interval.
            daySessions.sortedBy { it.startTime }.forEachIndexed { index, session ->
                val timeInterval: TimeInterval = RealmService.getInstance()
                    .createObject(TimeInterval::class.java, UUID.randomUUID().toString())

                val tasksForSession = tasksToPerform.tasksByTempSessionKey[session.key] ?: listOf()
                val shouldActivateSession = tasksForSession.isNotEmpty()

                timeInterval.timeScheduleUuid = defaultTimeSchedule.uuid

                // An interval is enabled only if its session is enabled for this weekday and has
                // tasks. Disabled intervals are still stored, and their false flag goes into the
                // mask below.
                timeInterval.isEnabled = TempingSessionsUseCase.isSessionEnabledInDay(
                    currentStore.number,
                    session.key, day,
                ) && shouldActivateSession

                timeInterval.key = session.key
                timeInterval.setStartTime(session.startTime)
                timeInterval.setEndTime(session.endTime)
                timeInterval.title = session.title
                timeInterval.firstNotificationTime = "00:00:00"
                timeInterval.order = index + 1
                defaultTimeSchedule.timeIntervals.add(timeInterval)
            }

            //Initialise mask
            val calendar2 = Calendar.getInstance()
            val tz = calendar2.timeZone
            // rawOffset is the zone's standard offset in milliseconds and leaves out daylight
            // saving. For example, a zone five hours behind UTC gives -18000000 in both winter and
            // summer.
            val tzOffset = tz.rawOffset

            // The flags are taken in start-time order, the same order used to create the
            // intervals, so each flag in the mask lines up with one interval.
            val timeIntervals = defaultTimeSchedule.timeIntervals
                .sortedBy { it.startTime }.map { it.isEnabled }

            val timeIntervalsMask = timeIntervals.mask()

            // Assign params to daylog

            dayLog.store = currentStore
            dayLog.day = currentDay
            dayLog.timeZoneOffset = tzOffset
            dayLog.timeSchedule = defaultTimeSchedule
            dayLog.timeIntervalsMask = timeIntervalsMask
            dayLog.isMergeable = true

            // Runs inside this transaction so the day log and the entries built from its tasks are
            // written together.
            createMlesFromTasksDetails(dayLog)

            dayLog
        }

    }

    /**
     * Walks the list from its end. An entry with no forceDateToRemove is deleted, an entry that is
     * due is deleted, and the first entry not yet due stops the walk. Entries before that point
     * are kept even if due. Example with [A no date, B due tomorrow, C due yesterday]: C is
     * deleted, B stops the loop, and A is kept.
     */
    fun removeVeryOldDayLogs(dayLogs: List<DayLog>) {
        val dayLogsToDelete = mutableListOf<DayLog>()
        // Walk backwards and stop at the first day log that is not due for removal yet
        for (i in dayLogs.size - 1 downTo 0) {
            val forceDateToRemove = dayLogs[i].forceDateToRemove
            if (forceDateToRemove != null) {
                if (shouldDeleteDayLog(forceDateToRemove)) {
                    ZYLog.log("ShouldDelete")
                    dayLogsToDelete.add(dayLogs[i])
                } else {
                    break
                }
            } else {
                dayLogsToDelete.add(dayLogs[i])
            }
        }

        if (dayLogsToDelete.isNotEmpty()) {
            for (index in dayLogsToDelete.indices) {
                // Picture files are deleted before the Realm object, because once the object is
                // deleted its measurement logs and actions can no longer be read.
                getImagesDayLog(dayLogsToDelete[index])
                RealmService.getInstance().delete(dayLogsToDelete[index])
            }
        }
    }

    /**
     * Walks from the day log through its measurement logs, their entries and their sessions to
     * every action, and deletes each action's picture file from disk.
     */
    private fun getImagesDayLog(dl: DayLog) {
        //Delete images from disk
        val measurementLogsAsList =
            dl.measurementLogs.flatMap { it.measurementLogEntries }
                .flatMap { it.measurementSessions }.flatMap { it.actions }
        for (action in measurementLogsAsList) {
            ImageUtils.deleteImage(action.pictureUrl)
        }
    }

    // If now is greater or = than forceDateToRemove return true
    private fun shouldDeleteDayLog(forcedDateToRemove: Date): Boolean {
        val now = Date()
        return now >= forcedDateToRemove
    }

    fun getDayLogById(dayLogId: String): DayLog {
        return RealmService.getInstance().findNoCopy(
            "id",
            dayLogId, DayLog::class.java
        )
    }

    /**
     * When there is no current interval (the day log is not today, or nothing is enabled), the
     * lookup runs with an empty interval key.
     */
    fun getMeasurementLogForCurrentTimeInterval(currentDayLog: DayLog): MeasurementLog? {
        return findMeasurementLogForTimeIntervalForStore(
            currentDayLog, currentTimeInterval(
                currentDayLog
            )
        )
    }

    companion object {
        private val TAG = DayLogManager::class.java.simpleName
        private val instance: DayLogManager = DayLogManager()
        /**
         * Lists the current interval first, then the previous one. Nulls are dropped, and so is
         * any interval outside its grace period. The previous interval is null whenever the
         * current index is 0.
         */
        fun intervalsThatCanBeTemped(dayLog: DayLog): List<TimeInterval> =
            listOf(currentTimeInterval(dayLog), previousTimeInterval(dayLog))
                .mapNotNull { interval -> interval?.takeIf { isIntervalInGracePeriod(interval, dayLog) } }

        /**
         * Every index-based helper below indexes into this list, so they all depend on its order.
         */
        fun getEnabledTimeIntervals(dayLog: DayLog): List<TimeInterval> {
            val timeScheduleManager = TimeScheduleManager.instance
            //Get enabled intervals
            return timeScheduleManager.getActiveTimeIntervalsFromTimeScheduleWithMask(
                dayLog.timeSchedule,
                dayLog.timeIntervalsMask
            )
        }
        /**
         * Recomputes the enabled list after currentTimeIntervalIndex has worked out the index.
         * Both read the same schedule and mask, so the index fits this list.
         */
        fun currentTimeInterval(dayLog: DayLog): TimeInterval? {
            val currentIndex = currentTimeIntervalIndex(dayLog)
            return if (currentIndex != null) {
                val intervals =
                    getEnabledTimeIntervals(
                        dayLog
                    )
                intervals[currentIndex]
            } else {
                null
            }
        }

        /**
         * Returns null when nothing is enabled or the day log is not today. Otherwise it returns
         * getTimeIntervalIndex's result, which is 0 even before the first interval's start time,
         * so the first interval counts as current until the second one starts.
         */
        fun currentTimeIntervalIndex(dayLog: DayLog): Int? {
            val intervals =
                getEnabledTimeIntervals(
                    dayLog
                )

            if(intervals.isEmpty()) return null
            val today = TimeIntervalManager.getDateWithoutTime()
            val dayLogDate = dayLog.day

            return if (dayLogDate == today) {
                // The !! below throws NullPointerException if no current date is returned.
                // previousTimeInterval returns null in that case instead.
                val currentDate = TimeIntervalManager.getDateWithCurrentTime()
                getTimeIntervalIndex(
                    intervals,
                    currentDate!!
                )
            }else null
        }

        /**
         * Unlike currentTimeInterval, this does not check that the day log is today. Callers such
         * as intervalsThatCanBeTemped filter the result through isIntervalInGracePeriod. An index
         * of 0, including the result for an empty list, gives null.
         */
        fun previousTimeInterval(dayLog: DayLog): TimeInterval? {
            val currentDate = TimeIntervalManager.getDateWithCurrentTime()
            if (currentDate != null) {
                val intervals =
                    getEnabledTimeIntervals(
                        dayLog
                    )
                val currentIndex = getTimeIntervalIndex(
                    intervals,
                    currentDate
                )
                if (currentIndex > 0) {
                    return intervals[currentIndex - 1]
                }
            }
            return null
        }

        /**
         * The id passed in is used as the store id for findTodaysDayLog. Today's entries are
         * brought back in line with the current tasks in one transaction, and the time taken is
         * logged under the tag Edit product.
         */
        fun fixMeasurementLogEntriesContainerForCurrentDayLog(adminId: Int, realm: Realm) {
            val currentDayLog = findTodaysDayLog(
                adminId, realm
            )
            if (currentDayLog != null) {
                logMeasureTimeMillis("Edit product") {
                    realm.transaction {
                        createMlesFromTasksDetails(currentDayLog)
                        currentDayLog.updateTimestamp(null)
                    }
                }
            } else {
                ZYLog.log("Trying to fix MLEs for current DayLog but no DayLog found")
            }
        }

        /**
         * Measurement logs are keyed by interval key, and a later log wins on a duplicate key.
         * Tasks are loaded only for those keys, each key's entries are reconciled, and then the
         * daily entries are reconciled against the any-time tasks. Intervals without a measurement
         * log get no entries here; they get them when
         * getOrCreateMeasurementLogForTimeIntervalForStore adds their log and calls this method
         * again.
         */
        fun createMlesFromTasksDetails(dayLog: DayLog) {
            val logs = dayLog.measurementLogs
            val timeIntervalToMeasurementLog = logs.associateBy { it.timeInterval.key }

            val checkLists = TaskUseCase.loadChecklists(
                dayLog.store.number
            )
            ZYLog.log("Loading Tasks started " + Date().time + " ms")
            val tasksToPerform = TaskUseCase.loadTasksToPerform(
                dayLog.day, timeIntervalToMeasurementLog.keys.toList(), checkLists
            )
            ZYLog.log("Loading Tasks completed " + Date().time + " ms")

            tasksToPerform.tasksByTempSessionKey.forEach { (timeIntervalKey, tasks) ->
                val measurementLog = timeIntervalToMeasurementLog[timeIntervalKey] ?: error("Impossible")
                // Update tracking on the log is paused while its entries change and resumed once
                // they are done.
                measurementLog.doNotTrackUpdates = true
                val entramessLogEntriesForTimeInterval = measurementLog.measurementLogEntries
                fixMlesFromTasks(
                    mlesForTasks = entramessLogEntriesForTimeInterval,
                    tasksForType = tasks,
                    type = MeasurementLogEntryType.MeasurementLog(measurementLog)
                )
                measurementLog.doNotTrackUpdates = false
            }
            val dayLogMLEs = dayLog.dailyMeasurementLogEntries
            fixMlesFromTasks(
                mlesForTasks = dayLogMLEs,
                tasksForType = tasksToPerform.anyTimeTasks,
                type = MeasurementLogEntryType.Daily(dayLog)
            )
        }


        /**
         * Reconciles one list of entries with one list of tasks by a composed key. A matching
         * entry is refilled and taken out of the map, and a task with no entry gets a new one.
         * Leftover entries are deleted only if they have no measurement sessions, so recorded
         * measurements survive when their task goes away.
         */
        private fun fixMlesFromTasks(
            mlesForTasks: List<MeasurementLogEntry>,
            tasksForType: List<TaskDetails>,
            type: MeasurementLogEntryType
        ) {
            // An entry's key is the task meta key alone for item-less programs, and otherwise item
            // key + container key + task meta key. fillMleFromTaskDetails sets itemKey and
            // containerKey so that these match the task keys built below.
            fun MeasurementLogEntry.idForFixingIfNeeded() = if(this.measurementProgram.isItemLess) {
                this.taskMetaKey
            } else {
                (this.itemKey + this.containerKey + this.taskMetaKey)
            }

            // associateBy keeps the last entry for a repeated key. Earlier entries with the same
            // key are neither refilled nor deleted.
            val mlesKeyToMle = mlesForTasks.associateBy { it.idForFixingIfNeeded() }.toMutableMap()


            // The task key mirrors the entry key: ingredient key + container key + meta key,
            // equipment type key + equipment key + meta key, or the meta key alone. Example:
            // ingredient i1 in container c1 with meta m1 gives i1c1m1, which matches an entry with
            // itemKey i1, containerKey c1 and taskMetaKey m1.
            tasksForType.forEach { taskDetail ->
                fun TaskDetails.idForNeedForFixingIfNeeded() = when (val taskObject = this.taskObject) {
                    is TaskDetails.Object.Ingredient -> taskObject.ingredient.key + taskObject.container.key + taskDetail.taskMeta.key
                    is TaskDetails.Object.Equipment -> taskObject.equipment.equipmentTypeId.key + taskObject.equipment.key + taskDetail.taskMeta.key
                    null -> taskDetail.taskMeta.key
                }

                val mleId = taskDetail.idForNeedForFixingIfNeeded()

                mlesKeyToMle[mleId]?.let {
                    fillMleFromTaskDetails(
                        taskDetails = taskDetail,
                        mle = it,
                    )
                    // Because the match is removed, a second task with the same key creates a new
                    // entry rather than refilling this one.
                    mlesKeyToMle.remove(mleId)
                } ?: kotlin.run {
                    createMeasurementLogEntryFromTask(
                        type = type,
                        taskDetails = taskDetail,
                    )
                }
            }
            // The entries still in the map are the ones no current task matched.
            mlesKeyToMle.values.forEach { mlesForTask ->
                if(mlesForTask.measurementSessions.isEmpty()) {
                    RealmService.getInstance().delete(mlesForTask)
                }
            }
        }

        /**
         * Returns without creating anything when the task's store, or the program for its
         * workflow, cannot be found. The new entry is linked either to a measurement log or to the
         * day log. Its program and task meta key are set here because fillMleFromTaskDetails does
         * not set them.
         */
        private fun createMeasurementLogEntryFromTask(
            type: MeasurementLogEntryType,
            taskDetails: TaskDetails
        ) {
            val mRealm = RealmService.getmRealm()
            val store = StoreDAO(mRealm).find(taskDetails.taskMeta.storeNumber) ?: return
            val measurementProgramDAO = MeasurementProgramDAO(mRealm)
            val measurementProgram =
                measurementProgramDAO.getProgramByType(taskDetails.workflow.key, store.id) ?: return

            mRealm.transaction {
                val mle: MeasurementLogEntry =
                    RealmService.getInstance().createObject(MeasurementLogEntry::class.java)
                when (type) {
                    is MeasurementLogEntryType.MeasurementLog -> mle.measurementLog = type.measurementLog
                    is MeasurementLogEntryType.Daily -> mle.setDayLog(type.dayLog, false)
                }
                mle.measurementProgram = measurementProgram
                mle.taskMetaKey = taskDetails.taskMeta.key

                fillMleFromTaskDetails(taskDetails, mle)

                mle
            }
        }

        /**
         * Copies display and grouping data from the task. The checklist's grouping method decides
         * itemCategory, categoryKey and sectionKey, and the kind of task object decides which item
         * and container fields are filled. Update tracking is off during the writes.
         * lastUpdatedDate is set to now on every call, which changes the order used by
         * userNameForFirstDailyMeasurement.
         */
        fun fillMleFromTaskDetails(
            taskDetails: TaskDetails,
            mle: MeasurementLogEntry
        ) {
            mle.doNotTrackUpdates = true
            when (val taskObject = taskDetails.taskObject) {
                is TaskDetails.Object.Ingredient -> {
                    val ingredient = taskObject.ingredient
                    mle.itemName = ingredient.name
                    mle.itemImageName = ingredient.imageName
                    // For an ingredient, ItemCategory grouping uses the ingredient's category name
                    // and key. Custom grouping uses the section name with an empty category key,
                    // and the other methods leave both empty.
                    mle.itemCategory = when (taskDetails.checklist.groupingMethod) {
                        ChecklistGroupingMethod.NoGrouping -> ""
                        ChecklistGroupingMethod.ItemCategory -> ingredient.categoryName
                        ChecklistGroupingMethod.Custom -> taskDetails.section?.name ?: ""
                        is ChecklistGroupingMethod.NotSupported -> ""
                    }
                    mle.categoryKey = when (taskDetails.checklist.groupingMethod) {
                        ChecklistGroupingMethod.NoGrouping -> ""
                        ChecklistGroupingMethod.ItemCategory -> ingredient.categoryId?.key ?: ""
                        ChecklistGroupingMethod.Custom -> ""
                        is ChecklistGroupingMethod.NotSupported -> ""
                    }
                    mle.sectionKey = when (taskDetails.checklist.groupingMethod) {
                        ChecklistGroupingMethod.NoGrouping -> ""
                        ChecklistGroupingMethod.ItemCategory -> ""
                        // With no section this stays null, since there is no empty-string fallback
                        // here, unlike the section name above.
                        ChecklistGroupingMethod.Custom -> taskDetails.section?.key
                        is ChecklistGroupingMethod.NotSupported -> ""
                    }
                    mle.itemKey = ingredient.key

                    mle.ingKey = ingredient.ZyIngKey ?: ingredient.key

                    mle.containerKey = taskObject.container.key
                    mle.containerName = taskObject.container.name
                }
                is TaskDetails.Object.Equipment -> {
                    val equipment = taskObject.equipment
                    mle.itemName = equipment.equipmentTypeName
                    mle.itemImageName = equipment.equipmentTypeImageName
                    mle.itemCategory = when (taskDetails.checklist.groupingMethod) {
                        ChecklistGroupingMethod.NoGrouping -> ""
                        // Equipment entries grouped by ItemCategory get the fixed label
                        // Miscellaneous, and their category key is always empty.
                        ChecklistGroupingMethod.ItemCategory -> "Miscellaneous"
                        ChecklistGroupingMethod.Custom -> taskDetails.section?.name ?: ""
                        is ChecklistGroupingMethod.NotSupported -> ""
                    }
                    mle.categoryKey = when (taskDetails.checklist.groupingMethod) {
                        ChecklistGroupingMethod.NoGrouping -> ""
                        ChecklistGroupingMethod.ItemCategory -> ""
                        ChecklistGroupingMethod.Custom -> ""
                        is ChecklistGroupingMethod.NotSupported -> ""
                    }
                    mle.sectionKey = when (taskDetails.checklist.groupingMethod) {
                        ChecklistGroupingMethod.NoGrouping -> ""
                        ChecklistGroupingMethod.ItemCategory -> ""
                        ChecklistGroupingMethod.Custom -> taskDetails.section?.key
                        is ChecklistGroupingMethod.NotSupported -> ""
                    }
                    // These two keys are the parts the reconciliation uses to build the equipment
                    // task key, so the entry is found again on the next run.
                    mle.itemKey = equipment.equipmentTypeId.key

                    mle.ingKey = ""

                    mle.containerKey = equipment.key
                    mle.containerName = equipment.name
                }
                // For tasks with no item or equipment, the item and container fields are emptied,
                // and ItemCategory grouping uses the label Tasks. sectionKey comes from the
                // section under every grouping method.
                null -> {
                    mle.itemName = ""
                    mle.itemImageName = ""
                    mle.itemCategory = when (taskDetails.checklist.groupingMethod) {
                        ChecklistGroupingMethod.NoGrouping -> ""
                        ChecklistGroupingMethod.ItemCategory -> "Tasks"
                        ChecklistGroupingMethod.Custom -> taskDetails.section?.name ?: ""
                        is ChecklistGroupingMethod.NotSupported -> ""
                    }
                    mle.categoryKey = ""
                    mle.sectionKey = taskDetails.section?.key ?: ""
                    mle.itemKey = ""

                    mle.ingKey = ""

                    mle.containerKey = ""
                    mle.containerName = ""
                }
            }

            mle.multipleOccurrences = taskDetails.isMultipleOccurrences
            mle.minimumOccurrences = taskDetails.minimumOccurrences
            mle.sectionDisplayOrder = taskDetails.section?.displayOrder
            mle.taskDisplayOrder = taskDetails.taskDisplayOrder
            mle.setRequired(taskDetails.taskMeta.isRequired)

            mle.lastUpdatedDate = Date()
            mle.doNotTrackUpdates = false
        }

        /**
         * Looks up the local day log for the start of today and returns null when none exists.
         */
        fun findTodaysDayLog(
            storeId: Int,
            realm: Realm
        ): DayLog? {
            val today = Date().startOfDay()

            val dayLogDAO = DayLogDAO(realm)
            return dayLogDAO.findLocal(today, storeId)
        }

        /**
         * Sorts the daily entries by lastUpdatedDate, with null dates first, and takes the first
         * one whose first session has a first action. Returns that action's user name, or an empty
         * string when there is no such action or it has no name.
         */
        fun userNameForFirstDailyMeasurement(daylog: DayLog): String {
            var measurementActionUserName = ""
            daylog.dailyMeasurementLogEntries.sortedBy { it.lastUpdatedDate }
                .firstNotNullOfOrNull { it.firstMeasurementSession?.firstMeasurementAction }
                .let {
                    if (it != null) {
                        measurementActionUserName = it.userName ?: ""
                    }
                }
            return measurementActionUserName
        }

        data class ItemsStatePerTimeInterval(
            val notMeasured: Int,
            val measuredItems: Int,
            val allItemsCount: Int
        )
        /**
         * notMeasured counts the entries with no sessions, allItemsCount counts all entries, and
         * measuredItems is the difference. Example: 10 entries with 3 unmeasured give (3, 7, 10).
         * Without a log both counts use the default, so a default of 5 gives (5, 0, 5).
         */
        fun statisticsItemsCount(
            dayLog: DayLog,
            timeInterval: TimeInterval,
            defaultIfNoMeasurementLog: Int = 0
        ): ItemsStatePerTimeInterval {
            val measurementLogsMap =
                dayLog.measurementLogs.associateBy { it.timeInterval.key }

            val measurementLog = measurementLogsMap[timeInterval.key]

            val notMeasuredCount = measurementLog?.let {
                it.measurementLogEntries.count { mle -> mle.measurementSessions.isEmpty() }
            } ?: defaultIfNoMeasurementLog

            val measuredCount = measurementLogsMap[timeInterval.key]?.let {
                it.measurementLogEntries.size
            } ?: defaultIfNoMeasurementLog

            return ItemsStatePerTimeInterval(
                notMeasured = notMeasuredCount,
                measuredItems = measuredCount - notMeasuredCount,
                allItemsCount = measuredCount
            )
        }

        /**
         * Multiple-occurrence entries contribute every session, and other entries contribute only
         * their last session. A session is counted when its first action exists and is not flagged
         * as not measured. Example: entries with 3 sessions (multiple) and 2 sessions (single)
         * give up to 3 + 1.
         */
        fun getDailyMeasurementSessions(dayLog: DayLog): Int {
            val dailyLogs = dayLog.dailyMeasurementLogEntries
            val sessions = dailyLogs
                .flatMap { mle ->
                    when {
                        mle.multipleOccurrences -> mle.measurementSessions
                        else -> listOfNotNull(mle.lastMeasurementSession)
                    }
                }
                .takeIf { it.isNotEmpty() } ?: return 0
            return sessions.filter { it.firstMeasurementAction?.notMeasured == false }.size
        }

        /**
         * Scans from the last interval down to index 1 and returns the first one whose start time
         * is at or before time, else 0. The result is meaningful only for intervals in ascending
         * start order. Example: starts at 06:00, 11:00 and 17:00 with time 12:30 give 1, and 05:00
         * gives 0. An empty list also gives 0.
         */
        private fun getTimeIntervalIndex(intervals: List<TimeInterval>, time: Date): Int {
            for (i in intervals.size - 1 downTo 1) {
                if (time >= intervals[i].startTime) {
                    return i
                }
            }
            return 0
        }

        /*
    * This methods checks if User can edit current Interval or previous Interval in avMeasurent
    * */
        private fun isIntervalInGracePeriod(interval: TimeInterval, dayLog: DayLog): Boolean {
            // Works only for today's day log and for an interval found among the enabled ones. The
            // last interval stays editable all day. Any other interval stays editable until both
            // its end time and the next start plus the account's extendTimeframe minutes have
            // passed. Example: 06:00–11:00, next at 11:00, 30 minutes: true at 11:20, false at
            // 11:31.
            val currentDate = TimeIntervalManager.getDateWithCurrentTime()
            val isToday =
                dayLog.day == TimeIntervalManager.getDateWithoutTime()
            if (!isToday) {
                return false
            }
            val intervals: List<TimeInterval> =
                getEnabledTimeIntervals(
                    dayLog
                )
            //Find the index of this interval
            var index = -1
            for (i in intervals.indices) {
                // Uses == on the interval objects, so the interval passed in must compare equal to
                // one taken from the enabled list.
                if (intervals[i] == interval) {
                    index = i
                    break
                }
            }
            if (index == -1) return false
            //Get extendTimeframe
            val timeframe = dayLog.store.account.extendTimeframe

            //Check for next index now

            if (index < intervals.size - 1) {
                //there is an interval after
                val nextInterval = intervals[index + 1]
                if (currentDate > interval.endTime
                    && currentDate > (nextInterval.startTime.addMinutes(timeframe))
                ) {
                    return false
                }
            }
            return true
        }

        fun getInstance(): DayLogManager {
            return instance
        }

        /**
         * Local day logs give one name per requested interval, in the same order, and an empty
         * name when the interval has no log. Remote day logs give one name per statistics record
         * and ignore timeIntervals.
         */
        fun getUsersMeasurements(
            daylog: DayLog,
            timeIntervals: List<TimeInterval>
        ): List<String> {
            val usersAsString = mutableListOf<String>()
            if (!daylog.isRemote) {
                val measurementLogs = daylog.measurementLogs
                for (timeInterval in timeIntervals) {
                    val measurementLog = measurementLogs.firstOrNull { it.timeInterval.key == timeInterval.key }
                    usersAsString.add(measurementLog?.username ?: "")
                }
            } else {
                val realm = RealmService.getmRealm()
                val timeIntervalStatisticsDAO = TimeIntervalStatisticsDAO(realm)
                for (timeIntervalStatistics in timeIntervalStatisticsDAO.statsForDayLog(daylog.id)) {
                    usersAsString.add(timeIntervalStatistics.userName)
                }
            }
            return usersAsString
        }

        /**
         * The names are joined with commas and no spaces, empty ones included. For a local day log
         * the result keeps one slot per enabled interval.
         */
        fun getUsersMeasurementsJoined (daylog: DayLog): String {
            return getUsersMeasurements(
                daylog,
                getEnabledTimeIntervals(daylog)
            ).joinToString(",")
        }

        fun getTAG(): String {
            return TAG
        }

        /**
         * @param isLoaded daylog live object is loaded or not
         */
        fun getOutOfRangeMeasurements(
            daylog: DayLog,
            isLoaded: Boolean
        ): Int {
            var measurementsCount = 0
            // Live entries are used when the day log is local or already loaded. Otherwise the
            // total is measured items minus in-range items, summed over the interval statistics.
            if (!daylog.isRemote || isLoaded) {
                val measurementLogs = daylog.measurementLogs
                for (measurementLog in measurementLogs) {
                    measurementsCount += measurementLog.outOfRangeCount()
                }
            } else {
                val realm = RealmService.getmRealm()
                val timeIntervalStatisticsDAO = TimeIntervalStatisticsDAO(realm)
                for (timeIntervalStatistics in timeIntervalStatisticsDAO.statsForDayLog(daylog.id)) {
                    measurementsCount += timeIntervalStatistics.measuredItems - timeIntervalStatistics.inRangeItems
                }
            }
            return measurementsCount
        }

        /**
         * Returns one count per enabled interval whose order is at or before the current
         * interval's order. With no current interval it counts every enabled interval. Intervals
         * without a log give defaultForMissingInterval. Example: orders 1, 2 and 3 with 2 current
         * give two counts.
         */
        private fun computeMeasurementLogCounts(
            log: DayLog,
            defaultForMissingInterval: Int = 0,
            predicate: (MeasurementLogEntry) -> Boolean
        ): List<Int> {
            val logsByKey = log.measurementLogs.associateBy { it.timeInterval.key }
            val activeOrder = currentTimeInterval(log)?.order ?: Int.MAX_VALUE
            return getEnabledTimeIntervals(log)
                .filter { it.order <= activeOrder }
                .map { interval ->
                    logsByKey[interval.key]?.measurementLogEntries?.count(predicate)
                        ?: defaultForMissingInterval
                }
        }

        fun getOutOfRangeItems(dayLog: DayLog): List<Int> =
            if (!dayLog.isRemote) {
                // An entry counts only when its last session exists and is out of range, so
                // entries never measured are not counted. The remote branch returns one value per
                // statistics record with no cutoff at the current interval.
                computeMeasurementLogCounts(dayLog) { it.lastMeasurementSession?.isInRange == false }
            } else {
                val realm = RealmService.getmRealm()
                TimeIntervalStatisticsDAO(realm).statsForDayLog(dayLog.id)
                    .map { it.measuredItems - it.inRangeItems }
            }

        fun getRemainingItems(dayLog: DayLog): List<Int> =
            if (!dayLog.isRemote) {
                // Intervals without a log count as fully remaining, using the entry count of the
                // first measurement log, or 0 when there is none.
                val totalItems = dayLog.measurementLogs.firstOrNull()?.measurementLogEntries?.size ?: 0
                computeMeasurementLogCounts(dayLog, defaultForMissingInterval = totalItems) { it.measurementSessions.isEmpty() }
            } else {
                val realm = RealmService.getmRealm()
                TimeIntervalStatisticsDAO(realm).statsForDayLog(dayLog.id)
                    .map { it.totalItems - it.measuredItems }
            }

        /**
         * Counts the intervals up to the current one where no entry has a session. Intervals
         * without a log count too, because their count defaults to 0.
         */
        fun timeIntervalsWithNoMeasurements(dayLog: DayLog): Int =
            computeMeasurementLogCounts(dayLog) { it.measurementSessions.isNotEmpty() }.count { it == 0 }

        /**
         * Gives one count for every enabled interval, not only up to the current one, with 0 for
         * intervals without a log. Remote day logs give the measured items of each statistics
         * record.
         */
        fun getMeasurementsCountPerLog (daylog: DayLog) : List<Int>  {
            val measurementsCount: MutableList<Int> = mutableListOf()

            if (!daylog.isRemote) {
                val intervals = getEnabledTimeIntervals(daylog)

                val measuredIntervalsMap = daylog.measurementLogs.associateBy { it.timeInterval.key }

                intervals.forEach {
                    val measuredInterval = measuredIntervalsMap[it.key]
                    if (measuredInterval != null) {
                        measurementsCount.add(measuredInterval.measurementsCount())
                    } else {
                        measurementsCount.add(0)
                    }
                }
            } else {
                val realm = RealmService.getmRealm()
                val timeIntervalStatisticsDAO = TimeIntervalStatisticsDAO(realm)
                for (timeIntervalStatistics in timeIntervalStatisticsDAO.statsForDayLog(daylog.id)) {
                    measurementsCount.add(timeIntervalStatistics.measuredItems)
                }
            }

            return measurementsCount
        }

        /**
         * Logs without a createdDate are skipped, so the !! below never meets null. On a repeated
         * interval key the later log wins.
         */
        fun measurementLogStartTimes(daylog: DayLog): Map<String, Date> {
            val measurementLogsMap =
                daylog.measurementLogs.filter { it.createdDate != null }
                    .associateBy { it.timeInterval.key }
            return measurementLogsMap.mapValues { it.value.createdDate!! }
        }

        /**
         * True when no local day log exists for today under the store's id.
         */
        fun shouldCreateNewDaylog(currentStore: Store): Boolean {
            val mRealm = RealmService.getmRealm()
            return findTodaysDayLog(currentStore.id, mRealm) == null
        }

        /**
         * Matches on both the day log id and the nested interval key. A null interval searches
         * with an empty key.
         */
        fun findMeasurementLogForTimeIntervalForStore(
            dayLog: DayLog,
            timeInterval: TimeInterval?
        ): MeasurementLog? {
            val fields: HashMap<String, Any> = HashMap()
            fields["dayLogId"] = dayLog.id
            fields["timeInterval.key"] = timeInterval?.key ?: ""
            return RealmService.getInstance().findNoCopy(
                fields, MeasurementLog::class.java
            )
        }

        fun getOrCreateMeasurementLogForTimeIntervalForStore(
            dayLog: DayLog,
            timeInterval: TimeInterval,
            username: String
        ): MeasurementLog {
            // The day log and interval are read again by id and uuid from
            // RealmService.getmRealm(), so the writes below use objects from that Realm. The !!
            // calls throw if either one is missing there.
            val realm = RealmService.getmRealm()

            val currentDayLog = realm.where(DayLog::class.java)
                .equalTo("id", dayLog.id).findFirst()!!

            val realmTimeInterval = realm.where(TimeInterval::class.java)
                .equalTo("uuid", timeInterval.uuid).findFirst()!!

            // A log is created only when none matches, so repeated calls for the same interval
            // return the same log.
            var measurementLog = findMeasurementLogForTimeIntervalForStore(currentDayLog, realmTimeInterval)
            if (measurementLog == null) {
                measurementLog = realm.transaction {
                    val measurementLog = RealmService.getInstance()
                        .createObject(MeasurementLog::class.java)

                    measurementLog.timeInterval = realmTimeInterval

                    measurementLog.createdDate = Date()
                    measurementLog.username = username

                    measurementLog.doNotTrackUpdates = true
                    // The log is added to the day log before reconciliation so that
                    // createMlesFromTasksDetails sees its interval key and builds its entries.
                    // Tracking stays off until then, and the timestamp is updated once at the end.
                    currentDayLog.addMeasurementLog(measurementLog)
                    createMlesFromTasksDetails(currentDayLog)
                    measurementLog.doNotTrackUpdates = false
                    measurementLog.updateTimestamp(null)

                    measurementLog
                }
            }
            return measurementLog
        }

        fun findDayLogsToSync(storeId: Int): List<DayLog> {
            val realm = RealmService.getmRealm()
            // Midnight today minus 21 days in the default time zone. Local day logs (isRemote
            // false) for the store on or after that moment are returned, and the Calendar
            // arithmetic crosses month ends.
            val twentyOneDaysAgo = Calendar.getInstance()
            twentyOneDaysAgo[Calendar.HOUR_OF_DAY] = 0
            twentyOneDaysAgo[Calendar.MINUTE] = 0
            twentyOneDaysAgo[Calendar.SECOND] = 0
            twentyOneDaysAgo[Calendar.MILLISECOND] = 0
            twentyOneDaysAgo.add(Calendar.DAY_OF_MONTH, -21)
            return realm.where(DayLog::class.java)
                .equalTo("store.id", storeId)
                .equalTo("isRemote", false)
                .greaterThanOrEqualTo("day", twentyOneDaysAgo.time)
                .findAll()
        }

        /**
         * Returns the store's day logs strictly before day, newest first. getDayLogsBeforeDate
         * applies the same filter without sorting.
         */
        fun getDayLogsForDate(
            currentStore: Store,
            day: Date
        ): RealmResults<DayLog> {
            val realm = RealmService.getmRealm()
            return realm.where(DayLog::class.java)
                .equalTo("store.id", currentStore.id)
                .lessThan("day", day).findAll().sort("day", Sort.DESCENDING)
        }

        fun getDayLogsBeforeDate(currentStore: Store, day: Date): RealmResults<DayLog> {
            val mRealm = RealmService.getmRealm()
            val logs = mRealm.where(DayLog::class.java)
                .equalTo("store.id", currentStore.id)
                .lessThan("day", day).findAll()
            return logs
        }
    }
}

/**
 * Logs the elapsed wall-clock milliseconds after block returns. If block throws, nothing is
 * logged.
 */
inline fun logMeasureTimeMillis(tag: String, block: () -> Unit) {
	val start = System.currentTimeMillis()
	block()
	ZYLog.log("Measured Time $tag ${System.currentTimeMillis() - start}ms")
}
