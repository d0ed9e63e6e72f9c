/*
 * Creates statistics records for a day log, either per time interval or daily, and reads them back
 * in interval order. create fills a fresh object field by field, and statsForDayLog queries by
 * dayLogId and then sorts in memory.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.TimeIntervalStatistics
import io.realm.Realm
import java.util.Date
import java.util.UUID

class TimeIntervalStatisticsDAO(realm: Realm) : BaseDAO<TimeIntervalStatistics, String>(realm) {

    /**
     * Nullable arguments are stored as given, so a null stays null on the record; inRange is
     * written to inRangeItems.
     */
    fun create(dayLogId: String, dailyStatistics: Boolean, timeIntervalOrder: Int?, startedDate: Date?, totalItems: Int,
               measuredItems: Int, inRange: Int, userName: String, requiredTasks: Int?, completedTasks: Int?,
               manualMeasuredItems: Int?,totalRequiredMeasurements: Int?, inRangeRequiredMeasurements: Int?,
               allCompletedTasks: Int?, missedTasks: Int?, missedRequiredTasks: Int?, completedRequiredMeasurements: Int?,
               completedMeasurements: Int?): TimeIntervalStatistics {
        // The primary key is a fresh random UUID string, so records for the same day log and
        // interval never share an id; the object comes from RealmService, not from this DAO's
        // realm.
        val create = RealmService.getInstance().createObject(TimeIntervalStatistics::class.java, UUID.randomUUID().toString())
        create.dayLogId = dayLogId
        create.dailyStatistics = dailyStatistics
        create.timeIntervalOrder = timeIntervalOrder
        create.startedDate = startedDate
        create.totalItems = totalItems
        create.measuredItems = measuredItems
        create.inRangeItems = inRange
        create.userName = userName
        create.requiredTasks = requiredTasks
        create.completedTasks = completedTasks
        create.manualMeasuredItems = manualMeasuredItems
        create.totalRequiredMeasurements = totalRequiredMeasurements
        create.inRangeRequiredMeasurements = inRangeRequiredMeasurements
        create.allCompletedTasks = allCompletedTasks
        create.missedTasks = missedTasks
        create.missedRequiredTasks = missedRequiredTasks
        create.completedRequiredMeasurements = completedRequiredMeasurements
        create.completedMeasurements = completedMeasurements
        return create
    }

    /**
     * sortedBy copies the live results into a plain list and puts null orders first, so orders
     * null, 2, 1 come back as null, 1, 2.
     */
    fun statsForDayLog(dayLogId: String): List<TimeIntervalStatistics> =
                    realm.where(TimeIntervalStatistics::class.java)
                            .equalTo("dayLogId", dayLogId)
                            .findAll()
                        .sortedBy { it.timeIntervalOrder }
}
