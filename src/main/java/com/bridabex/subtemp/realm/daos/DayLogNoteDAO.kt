/*
 * Finds a day log note by id only when it also belongs to the given store id, otherwise null.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.DayLogNote
import io.realm.Realm

class DayLogNoteDAO(realm: Realm) : BaseDAO<DayLogNote, String>(realm) {

    fun find(id: String, storeId: Int): DayLogNote? {
        return realm.where(DayLogNote::class.java)
            .equalTo("id", id)
            .equalTo("store.id", storeId)
            .findFirst()
    }
}
