/*
 * Queries one store's measurement programs by key or by type, or lists them all; unlike the other
 * DAOs it holds its own Realm rather than extending BaseDAO.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import io.realm.Realm
import io.realm.RealmResults

class MeasurementProgramDAO(val realm: Realm) {
    /**
     * Both conditions must hold; when several programs match, the first result is returned, and
     * null when none does.
     */
    fun getProgramByKey(key: String, storeId: Int): MeasurementProgram? {
        return realm.where(MeasurementProgram::class.java)
                .equalTo("key", key).equalTo("storeId", storeId)
                .findFirst()
    }

    fun getProgramByType(type: String, storeId: Int): MeasurementProgram? {
        return realm.where(MeasurementProgram::class.java)
                .equalTo("type", type).equalTo("storeId", storeId)
                .findFirst()
    }

    fun getProgramsByStoreId(storeId: Int): RealmResults<MeasurementProgram> {
        return realm.where(MeasurementProgram::class.java).equalTo("storeId", storeId).findAll()
    }
}
