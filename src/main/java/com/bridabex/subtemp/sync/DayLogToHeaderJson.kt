/*
 * Builds the header of a day log from the Realm data stored on the device, and writes statistics
 * from a remote header back into Realm statistics objects. convertHeaderFromLocalData loads the
 * tasks to perform for the day's enabled time intervals and pairs each interval with its
 * measurement log. It turns each pair into a MeasureStatsJson through the shared computeStats
 * counting; anytime tasks feed the daily stats, and temperature entries feed a separate summary.
 * updateLocalCachedStatsFromRemoteHeader goes the other way and opens no transaction itself, so
 * any write transaction its object creation and assignments need must already be open in the
 * caller.
 */
package com.bridabex.subtemp.sync

import com.bridabex.nomeMp.data.TaskDetails
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.nome.useCases.loadTasksToPerform
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DailyMeasureStatisticsDAO
import com.bridabex.subtemp.realm.daos.TimeIntervalStatisticsDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DailyMeasureStatistics
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.TimeIntervalStatistics
import com.bridabex.subtemp.realm.pojos.extentions.hasManualMeasurementsWhenDeviceRequired
import com.bridabex.subtemp.realm.pojos.extentions.realMeasurementSessions
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.leftJoin
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

object DayLogToHeaderJson {

    /**
     * Mutable accumulator filled by computeStats; each field ending in Required counts the same
     * thing as its general counterpart, but only for entries whose taskMetaKey belongs to a
     * required task.
     */
    private data class Stats(
        var tasks: Int = 0,
        var startedMeasurements: Int = 0,
        var inRangeMeasurements: Int = 0,
        var manualMeasurements: Int = 0,
        var completedTasks: Int = 0,
        var completedMeasurements: Int = 0,
        var missedTasks: Int = 0,
        var requiredTasks: Int = 0,
        var startedRequiredMeasurements: Int = 0,
        var inRangeRequiredMeasurements: Int = 0,
        var completedRequiredTasks: Int = 0,
        var completedRequiredMeasurements: Int = 0,
        var missedRequiredTasks: Int = 0
    )


    /**
     * Sums counts over the logged entries; tasksToPerform is used only to decide which entries are
     * required, so entries with no matching task still add to the general totals.
     */
    private fun computeStats(
        tasksToPerform: List<TaskDetails>,
        measurementLogEntries: List<MeasurementLogEntry>
    ): Stats {
        val s = Stats()

        /**
         * A set of required task keys, so the check at each entry is a hash lookup.
         */
        val requiredTaskKeys = tasksToPerform.filter { it.taskMeta.isRequired }.map {
            it.taskMeta.key
        }.toSet()

        measurementLogEntries.forEach { entry ->
            val sessions = entry.realMeasurementSessions()
            // A session whose last action is null, or whose isInRange is not true, is not counted
            // as in range.
            val inRangeCount = sessions.count { it.lastMeasurementAction?.isInRange == true }
            val completedCount = sessions.count { !it.requiresAction }
            // An entry without minimumOccurrences is expected once. Example: minimumOccurrences 3,
            // two sessions, one completed: tasks +3, startedMeasurements +2, completedTasks
            // +min(3,1)=1, missedTasks +max(3-2,0)=1.
            val requiredOccurrences = entry.minimumOccurrences ?: 1

            s.tasks += requiredOccurrences
            s.startedMeasurements += sessions.size
            s.completedMeasurements += completedCount
            s.inRangeMeasurements += inRangeCount
            // Capping at requiredOccurrences keeps extra sessions from counting twice: with 3
            // required and 4 completed, only 3 completed tasks are added.
            s.completedTasks += min(requiredOccurrences, completedCount)
            // Only occurrences with no session at all count as missed, so a started but unfinished
            // session counts neither as missed nor as completed.
            s.missedTasks += max(requiredOccurrences - sessions.size, 0)
            s.manualMeasurements += sessions.count { it.hasManualMeasurementsWhenDeviceRequired() }

            if (requiredTaskKeys.contains(entry.taskMetaKey)) {
                s.requiredTasks += requiredOccurrences
                s.startedRequiredMeasurements += sessions.size
                s.completedRequiredMeasurements += completedCount
                s.inRangeRequiredMeasurements += inRangeCount
                s.completedRequiredTasks += min(requiredOccurrences, completedCount)
                s.missedRequiredTasks += max(requiredOccurrences - sessions.size, 0)
            }
        }

        return s
    }

    // Without measurement log entries every task to perform counts as missed.
    private fun computeStats(tasksToPerform: List<TaskDetails>): Stats {
        // Example: a required task with minimumOccurrences 2 adds 2 to tasks, missedTasks,
        // requiredTasks and missedRequiredTasks; every started, completed and in-range count stays
        // 0.
        val s = Stats()

        tasksToPerform.forEach { details ->
            s.tasks += details.minimumOccurrences ?: 1
            s.missedTasks += details.minimumOccurrences ?: 1
            if (details.taskMeta.isRequired) {
                s.requiredTasks += details.minimumOccurrences ?: 1
                s.missedRequiredTasks += details.minimumOccurrences ?: 1
            }
        }

        return s
    }

    private fun dailyMeasureStatsFromLocalData(
        dayLog: DayLog,
        tasksToPerform: List<TaskDetails>
    ): DailyMeasureStatsJson {
        val entries = dayLog.dailyMeasurementLogEntries

        // The fallback runs only when the entry list is null; an empty list goes to the first
        // overload, whose totals come from entries, so the result is all zeros with no missed
        // tasks.
        val stats = entries?.let { computeStats(tasksToPerform, it) } ?: computeStats(tasksToPerform)

        // totalMeasurements and measuredItems both carry the started session count, and
        // completedTasks carries only the required completed count, while allCompletedTasks
        // carries every completed count.
        return DailyMeasureStatsJson(
            totalMeasurements = stats.startedMeasurements,
            inRangeMeasurements = stats.inRangeMeasurements,
            measuredItems = stats.startedMeasurements,
            totalItems = stats.tasks,
            requiredTasks = stats.requiredTasks,
            completedTasks = stats.completedRequiredTasks,
            totalRequiredMeasurements = stats.startedRequiredMeasurements,
            manualMeasurements = stats.manualMeasurements,
            inRangeRequiredMeasurements = stats.inRangeRequiredMeasurements,
            allCompletedTasks = stats.completedTasks,
            missedTasks = stats.missedTasks,
            missedRequiredTasks = stats.missedRequiredTasks,
            completedRequiredMeasurements = stats.completedRequiredMeasurements,
            completedMeasurements = stats.completedMeasurements
        )
    }

    /**
     * Counts over entries whose main measurement variable is temperature, separately from
     * computeStats.
     */
    private fun tempDailyMeasureStatsFromLocalData(dayLog: DayLog): TempDailyMeasureStatsJson {
        val temperatureMissions = dayLog.dailyMeasurementLogEntries.filter {
            it.measurementProgram.mainMeasurementVariable == MeasurementVariable.TEMPERATURE
        }
        val startedMeasurementsSessions = mutableListOf<MeasurementSession>()
        temperatureMissions.forEach { mission ->
            val sessions = if (mission.multipleOccurrences) {
                mission.measurementSessions
            } else {
                listOfNotNull(mission.lastMeasurementSession)
            }
            startedMeasurementsSessions.addAll(sessions)
        }

        val totalInstructions = temperatureMissions.size
        // A session counts as finished when its first action exists and is not marked notMeasured.
        val actionsFinished = startedMeasurementsSessions.count {
            it.firstMeasurementAction?.let { !it.notMeasured } == true
        }

        // Unlike actionsFinished, this checks all sessions of every mission, including earlier
        // sessions of single-occurrence missions.
        val missionsFinished = temperatureMissions.count { mission ->
            mission.measurementSessions.any {
                it.firstMeasurementAction?.let { !it.notMeasured } == true
            }
        }
        // In range here means finished, as above, and the last action reports isInRange true.
        val fieldsOnteRango = startedMeasurementsSessions.filter {
            it.firstMeasurementAction?.let { !it.notMeasured } == true &&
                    it.lastMeasurementAction?.isInRange == true
        }.count()

        // The arguments are positional, so their order must match the constructor of
        // TempDailyMeasureStatsJson.
        return TempDailyMeasureStatsJson(actionsFinished, fieldsOnteRango, missionsFinished, totalInstructions)
    }

    private fun timeIntervalStatsFromLocalData(
        timeInterval: TimeInterval,
        measurementLog: MeasurementLog?,
        tasksToPerform: List<TaskDetails>
    ): MeasureStatsJson {
        // A null log, meaning the interval has no measurement log, counts every task as missed,
        // leaves startedDate null and sets user to an empty string.
        val entries = measurementLog?.measurementLogEntries
        val stats = entries?.let { computeStats(tasksToPerform, it) } ?: computeStats(tasksToPerform)

        return MeasureStatsJson(
            timeIntervalKey = timeInterval.key,
            measureTitle = timeInterval.title,
            measureOrder = timeInterval.order,
            startedDate = measurementLog?.createdDate,
            items = stats.tasks,
            measuredItems = stats.startedMeasurements,
            inRangeItems = stats.inRangeMeasurements,
            user = measurementLog?.username ?: "",
            requiredTasks = stats.requiredTasks,
            completedTasks = stats.completedRequiredTasks,
            manualMeasuredItems = stats.manualMeasurements,
            totalRequiredMeasurements = stats.startedRequiredMeasurements,
            inRangeRequiredMeasurements = stats.inRangeRequiredMeasurements,
            allCompletedTasks = stats.completedTasks,
            missedTasks = stats.missedTasks,
            missedRequiredTasks = stats.missedRequiredTasks,
            completedRequiredMeasurements = stats.completedRequiredMeasurements,
            completedMeasurements = stats.completedMeasurements
        )
    }

    /**
     * Assembles the upload header for one day log, combining per-interval stats, the temperature
     * summary and daily stats for anytime tasks.
     */
    fun convertHeaderFromLocalData(dayLog: DayLog, defaultJsonVersion: Int): DayLogHeaderJson {
        // The !! makes a null result from loadTasksToPerform throw NullPointerException.
        val anyTimeTasks = TaskUseCase.loadTasksToPerform(
            dayLog.day,
            DayLogManager.getEnabledTimeIntervals(dayLog).map {
                it.key
            },
            TaskUseCase.loadChecklists(dayLog.store.number)
        )!!

        // Matches each enabled interval to the log whose timeInterval equals it; the log side may
        // be null.
        val stats = DayLogManager.getEnabledTimeIntervals(dayLog).leftJoin(dayLog.measurementLogs, {
            it
        }, {
            it.timeInterval
        }).map { (interval, log) ->
            val tasks = anyTimeTasks.tasksByTempSessionKey[interval.key] ?: emptyList<TaskDetails>()
            timeIntervalStatsFromLocalData(interval, log, tasks)
        }

        // A stored jsonVersion of 0 falls back to the default: 0 with a default of 3 gives "3".
        val version = if (dayLog.jsonVersion != 0) dayLog.jsonVersion else defaultJsonVersion

        val stats2 = tempDailyMeasureStatsFromLocalData(dayLog)

        val dailyStats =
            dailyMeasureStatsFromLocalData(dayLog, anyTimeTasks.anyTimeTasks)

        // The constructor is called positionally, so this order must follow the parameters of
        // DayLogHeaderJson.
        return DayLogHeaderJson(
            dayLog.id,
            dayLog.day,
            dayLog.myRemoteLastUploadedDate,
            dayLog.timeSchedule.key,
            stats,
            stats2,
            dayLog.isMergeable,
            dailyStats, version.toString()
        )

    }

    /**
     * Copies remote per-interval and daily statistics into the local statistics objects for this
     * day log, reusing existing objects where found.
     */
    fun updateLocalCachedStatsFromRemoteHeader(
        dayLog: DayLog,
        remoteStatsList: List<MeasureStatsJson>,
        json: DailyMeasureStatsJson?
    ) {
        val realm = RealmService.getmRealm()
        val timeIntervalRepo = TimeIntervalStatisticsDAO(realm)
        val dayLogId = dayLog.id

        // Existing records are matched by timeIntervalOrder, not by interval key; if two share an
        // order, find takes the first, and local records whose order is absent from the remote
        // list are left unchanged.
        val existingStatsMap = timeIntervalRepo.statsForDayLog(dayLogId)
        remoteStatsList.forEach { itemStats ->
            val statsToUpdate = existingStatsMap.find { it.timeIntervalOrder == itemStats.measureOrder }
                ?: run {
                    val newStats =
                        RealmService.getInstance().createObject(TimeIntervalStatistics::class.java, UUID.randomUUID().toString())
                    newStats
                }
            statsToUpdate.dayLogId = dayLog.id
            // Marks the record as per-interval rather than daily.
            statsToUpdate.dailyStatistics = false
            statsToUpdate.timeIntervalOrder = itemStats.measureOrder
            statsToUpdate.startedDate = itemStats.startedDate
            statsToUpdate.totalItems = itemStats.items
            statsToUpdate.measuredItems = itemStats.measuredItems
            statsToUpdate.inRangeItems = itemStats.inRangeItems
            statsToUpdate.userName = itemStats.user
            statsToUpdate.requiredTasks = itemStats.requiredTasks
            statsToUpdate.completedTasks = itemStats.completedTasks
            statsToUpdate.manualMeasuredItems = itemStats.manualMeasuredItems
            statsToUpdate.totalRequiredMeasurements = itemStats.totalRequiredMeasurements
            statsToUpdate.inRangeRequiredMeasurements = itemStats.inRangeRequiredMeasurements
            statsToUpdate.allCompletedTasks = itemStats.allCompletedTasks
            statsToUpdate.missedTasks = itemStats.missedTasks
            statsToUpdate.missedRequiredTasks = itemStats.missedRequiredTasks
            statsToUpdate.completedRequiredMeasurements = itemStats.completedRequiredMeasurements
            statsToUpdate.completedMeasurements = itemStats.completedMeasurements
        }

        val dailyStatsDao = DailyMeasureStatisticsDAO(realm)
        // At most one daily record per day log is looked up and reused, or else created.
        val existingDailyStats = dailyStatsDao.dailyMeasureStatsForDayLog(dayLogId)
        val dailyStatsToUpdate = existingDailyStats
            ?: run {
                val newStats =
                    RealmService.getInstance().createObject( DailyMeasureStatistics::class.java, UUID.randomUUID().toString())
                newStats
            }
        dailyStatsToUpdate.dayLogId = dayLogId
        // A null json still creates or keeps the daily record, but sets every statistic on it to
        // null.
        dailyStatsToUpdate.totalMeasurements = json?.totalMeasurements
        dailyStatsToUpdate.inRangeMeasurements = json?.inRangeMeasurements
        dailyStatsToUpdate.measuredItems = json?.measuredItems
        dailyStatsToUpdate.totalItems = json?.totalItems
        dailyStatsToUpdate.requiredTasks = json?.requiredTasks
        dailyStatsToUpdate.completedTasks = json?.completedTasks
        dailyStatsToUpdate.manualMeasurements = json?.manualMeasurements
        dailyStatsToUpdate.totalRequiredMeasurements = json?.totalRequiredMeasurements
        dailyStatsToUpdate.inRangeRequiredMeasurements = json?.inRangeRequiredMeasurements
        dailyStatsToUpdate.allCompletedTasks = json?.allCompletedTasks
        dailyStatsToUpdate.missedTasks = json?.missedTasks
        dailyStatsToUpdate.missedRequiredTasks = json?.missedRequiredTasks
        dailyStatsToUpdate.completedRequiredMeasurements = json?.completedRequiredMeasurements
        dailyStatsToUpdate.completedMeasurements = json?.completedMeasurements
    }
}
