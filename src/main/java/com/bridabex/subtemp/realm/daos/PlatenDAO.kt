/*
 * Lists and looks up platens per store, and creates a platen only when the store has none with
 * that name.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.Platen
import io.realm.Realm
import io.realm.RealmResults
import java.util.UUID

class PlatenDAO(realm: Realm) : BaseDAO<Platen, String>(realm) {

    fun getPlatensForStore(storeId: Int): RealmResults<Platen> {
        return realm.where(Platen::class.java).equalTo("storeId", storeId).findAll()
    }

    fun getPlatenByNameForStore(storeId: Int, platenName: String): Platen? {
        return getPlatensForStore(storeId).where().equalTo("platenName", platenName).findFirst()
    }

    fun createPlatenForStore(storeId: Int, platenName: String): Platen {
        // An existing platen is returned as is; otherwise the new id joins a random UUID and the
        // name, as "<uuid>_Top", and copyToRealmOrUpdate must run inside a Realm write
        // transaction.
        return getPlatenByNameForStore(storeId, platenName) ?: realm.copyToRealmOrUpdate(Platen("${UUID.randomUUID()}_$platenName", storeId, platenName))
    }
}
