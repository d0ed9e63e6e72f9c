/*
 * Queries day logs by id, or by day and store id plus a flag. Each single lookup returns the first
 * match or null.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.DayLog
import io.realm.Realm
import java.util.Date

class DayLogDAO(realm: Realm): BaseDAO<DayLog, String>(realm) {

    /**
     * Date equality is exact, so the passed Date must match the stored one to the millisecond.
     * Only logs with isRemote false qualify.
     */
    fun findLocal(dayLogDate: Date, storeId: Int): DayLog? {
        return realm.where(DayLog::class.java)
            .equalTo("day", dayLogDate)
            .equalTo("store.id", storeId)
            .equalTo("isRemote", false)
            .findFirst()
    }

    /**
     * Same day and store match as findLocal, but this picks logs flagged mergeable, whatever their
     * isRemote value.
     */
    fun findMergeable(dayLogDate: Date, storeId: Int): DayLog? {
        return realm.where(DayLog::class.java)
            .equalTo("day", dayLogDate)
            .equalTo("store.id", storeId)
            .equalTo("mergeable", true)
            .findFirst()
    }

    fun find(id: String): DayLog? {
        return realm.where(DayLog::class.java)
            .equalTo("id", id)
            .findFirst()
    }

    /**
     * Returns Realm's query results typed as a plain List.
     */
    fun findAll(): List<DayLog> {
        return realm.where(DayLog::class.java).findAll()
    }
}
