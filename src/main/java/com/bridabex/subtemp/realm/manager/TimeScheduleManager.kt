/*
 * Reconciles today's day log for a store with the temping sessions that are active now, holding
 * the result as an int bitmask in which bit 0 is the first session or interval in start-time or
 * order sequence. enableTimeIntervalsForDayLog builds the active-session mask, merges it with the
 * day log's stored mask, deletes empty measurement logs for intervals that are dropped, and saves
 * the merged mask in a realm transaction. The other methods turn a mask back into intervals and
 * look up a store's default schedule key. All access goes through the shared instance.
 */
package com.bridabex.subtemp.realm.manager

import com.bridabex.nomeMp.data.TaskDetails
import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.useCase.TempingSessionsUseCase
import com.bridabex.subtemp.nome.useCases.loadTasksToPerform
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.TimeSchedule
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.utilities.ZYLog
import io.realm.Realm
import java.util.Calendar

class TimeScheduleManager private constructor() {

    private fun getActiveTempSessionsMask(
        tempSessions: List<TempSession>,
        tasksPerSessionKey: Map<String, List<TaskDetails>>,
        dayOfWeek0: Int
    ): Int {
        // Sorting by startTime puts the earliest session at bit 0. A session counts only if it is
        // enabled that day and has at least one task, so [true, false, true] packs to 0b101 = 5.
        return tempSessions.sortedBy { it.startTime }.map {
            TempingSessionsUseCase.isSessionEnabledInDay(
                it.storeNumber,
                it.key,
                dayOfWeek0
            ) && (tasksPerSessionKey[it.key] ?: emptyList()).isNotEmpty()
        }.mask()
    }

    fun enableTimeIntervalsForDayLog(store: Store, realm: Realm) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6.
        val dayOfWeek0 = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
        val tempSessions =
            TempingSessionsUseCase.getTempSessionsForDay(store.number, dayOfWeek0)
                .intersect(TempingSessionsUseCase.loadTempSessionsWithTasks(store.number))
                .toList().sortedBy { it.startTime }
        val currentDayLog = DayLogManager.findTodaysDayLog(store.id, realm)
        if (currentDayLog == null) {
            ZYLog.log("Trying to fix intervals for current DayLog but no DayLog found")
            return
        }
        val intervalsKeys = currentDayLog.timeSchedule.timeIntervals.map { it.key }.sorted()
        val tempTimesKeys = tempSessions.map { it.key }
        // Key lists are compared after sorting. If the schedule's intervals and today's sessions
        // differ at all, the method stops and leaves the day log unchanged.
        if (intervalsKeys != tempTimesKeys.sorted()) {
            ZYLog.log("Daylog intervals can't be changed in case a major change was done on the intervals")
            return
        }
        val checkLists = TaskUseCase.loadChecklists(currentDayLog.store.number)
        val tasksPerTempSession = TaskUseCase.loadTasksToPerform(
            currentDayLog.day,
            tempTimesKeys,
            checkLists
        ).tasksByTempSessionKey
        val activeSessionsMask =
            getActiveTempSessionsMask(tempSessions, tasksPerTempSession, dayOfWeek0)
        val currentMask = currentDayLog.timeIntervalsMask
        if (activeSessionsMask == currentMask) {
            return
        }
        // Update struct
        val size = activeSessionsMask or currentMask
        var mask = 1
        var result = 0
        // count is 1-based and is matched against timeInterval.order.
        var count = 1
        val measurementsToDelete = mutableListOf<MeasurementLog>()
        val measurementLogs =
            currentDayLog.measurementLogs.sortedBy { it.timeInterval.order }
        while (mask <= size) {
            // An active session always keeps its bit. A bit that is only set in the old mask is
            // kept if its measurement log has measurements, and otherwise the log is queued for
            // deletion. In the example above, bit 3 survives only if the order-3 log has data,
            // which gives 0b111 or else 0b011.
            val hasIntervalEnabled = (currentMask and mask) > 0
            val hasSessionEnabled = (activeSessionsMask and mask) > 0
            if (hasSessionEnabled) {
                result = result or mask
            } else if (hasIntervalEnabled) {
                // Keep intervals that already have measurements, drop the empty ones
                measurementLogs.forEach {
                    if (it.timeInterval.order == count) {
                        val measurementsCount = it.measurementsCount()
                        if (measurementsCount > 0) {
                            result = result or mask
                        } else {
                            measurementsToDelete.add(it)
                        }
                    }
                }
            }
            mask = mask shl 1
            count += 1
        }
        // Delete MLs
        measurementsToDelete.forEach {
            // Deletions go through RealmService before the new mask is written.
            RealmService.getInstance().delete(it)
        }
        // Save in DB
        realm.transaction {
            currentDayLog.timeIntervalsMask = result
            // Only non-default schedules have their per-interval isEnabled flags updated, walking
            // the result bits in interval order.
            if (!currentDayLog.timeSchedule.isDefault) {
                var interIndex = 1
                currentDayLog.timeSchedule.timeIntervals.sortedBy { it.order }.forEach {
                    it.isEnabled = (result and interIndex) > 0
                    interIndex = interIndex shl 1
                }
            }
        }
    }

    fun getActiveTimeIntervalsFromTimeScheduleWithMask(
        timeSchedule: TimeSchedule,
        timeIntervalsMask: Int
    ): List<TimeInterval> {
        // The bit index is the position after sorting, not the order value itself.
        return timeSchedule.timeIntervals.sortedBy {
            it.order
        }.filterIndexed { index, _ ->
            ((timeIntervalsMask shr index) and 1) == 1
        }
    }

    fun getDefaultTimeScheduleKeyForStore(store: Store): String? {
        // Returns the first default schedule's key for the store, or null if there is none.
        return RealmService.getmRealm().where(TimeSchedule::class.java).equalTo("store.id", store.id)
            .equalTo("isDefault", true).findFirst()?.key
    }

    companion object {
        /**
         * This is an eagerly created singleton, because the constructor is private.
         */
        val instance = TimeScheduleManager()
    }
}
