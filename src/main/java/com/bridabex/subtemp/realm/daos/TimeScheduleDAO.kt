/*
 * Finds a time schedule by key within a store, following the store link, and returns the first
 * match or null.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.TimeSchedule
import io.realm.Realm

class TimeScheduleDAO(realm: Realm) : BaseDAO<TimeSchedule, String>(realm) {

    fun find(key: String, storeId: Int): TimeSchedule? = realm.where(TimeSchedule::class.java)
            .equalTo("key", key)
            .equalTo("store.id", storeId)
            .findFirst()
}
