/*
 * Reads and creates statistics records attached to a day log. The lookup returns the first record
 * whose dayLogId matches, or null. create makes a new record keyed by a random UUID through
 * RealmService, then copies every argument onto the field of the same name.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DailyMeasureStatistics
import io.realm.Realm
import java.util.UUID

class DailyMeasureStatisticsDAO(realm: Realm) : BaseDAO<DailyMeasureStatistics, String>(realm) {

    /**
     * create never checks for an existing record, so this query may see several rows for one day
     * log; it returns whichever the query yields first.
     */
    fun dailyMeasureStatsForDayLog(dayLogId: String): DailyMeasureStatistics? {
        return realm.where(DailyMeasureStatistics::class.java)
            .equalTo("dayLogId", dayLogId)
            .findFirst()
    }

    /**
     * The count parameters are nullable and are written unchanged, so a null argument stays null
     * in the record rather than becoming zero.
     */
    fun create(dayLogId: String,
               dailyStatistics: Boolean,
               totalMeasurements: Int?,
               inRangeMeasurements: Int?,
               measuredItems: Int?,
               totalItems: Int?,
               requiredTasks: Int?,
               completedTasks: Int?,
               totalRequiredMeasurements: Int?,
               manualMeasurements: Int?,
               inRangeRequiredMeasurements: Int?,
               allCompletedTasks: Int?,
               missedTasks: Int?,
               missedRequiredTasks: Int?,
               completedRequiredMeasurements: Int?,
               completedMeasurements: Int?
    ): DailyMeasureStatistics {
        // No transaction is opened here, so the caller decides in which write this object is
        // created and filled.
        val statistics = RealmService.getInstance().createObject(
            DailyMeasureStatistics::class.java,
            UUID.randomUUID().toString()
        )
        statistics.dayLogId = dayLogId
        statistics.dailyStatistics = dailyStatistics
        statistics.totalMeasurements = totalMeasurements
        statistics.inRangeMeasurements = inRangeMeasurements
        statistics.measuredItems = measuredItems
        statistics.totalItems = totalItems
        statistics.requiredTasks = requiredTasks
        statistics.completedTasks = completedTasks
        statistics.manualMeasurements = manualMeasurements
        statistics.totalRequiredMeasurements = totalRequiredMeasurements
        statistics.inRangeRequiredMeasurements = inRangeRequiredMeasurements
        statistics.allCompletedTasks = allCompletedTasks
        statistics.missedTasks = missedTasks
        statistics.missedRequiredTasks = missedRequiredTasks
        statistics.completedRequiredMeasurements = completedRequiredMeasurements
        statistics.completedMeasurements = completedMeasurements

        return statistics
    }
}
