/*
 * Reads measurement logs, either one by id or the latest within a day log, ranked by the order of
 * each log's time interval.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.MeasurementLog
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class MeasurementLogDAO(realm: Realm) : BaseDAO<MeasurementLog, String>(realm) {


    private fun findByDayLogKey(dayLogId: String): RealmResults<MeasurementLog> {
        return realm.where(MeasurementLog::class.java)
                .equalTo("dayLogId", dayLogId)
                .findAll()
    }


    /**
     * The !! makes an unknown id throw a NullPointerException instead of returning null.
     */
    fun find(id: String): MeasurementLog {
        return realm.where(MeasurementLog::class.java)
                .equalTo("id", id)
                .findFirst()!!
    }


    fun findLatestMeasurementLog(dayLogId: String): MeasurementLog? {
        // A descending sort puts the highest timeInterval.order first, so orders 1, 3, 2 yield the
        // log with 3.
        val measurementLogs = findByDayLogKey(dayLogId).sort("timeInterval.order", Sort.DESCENDING)
        return if (measurementLogs.isEmpty()) {
            null
        } else {
            measurementLogs.first()
        }
    }
}
