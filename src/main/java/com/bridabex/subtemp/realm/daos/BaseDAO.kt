/*
 * Generic base that holds the Realm its subclasses query. Both save overloads pass each object in
 * turn to RealmService's insertOrUpdate.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.RealmService
import io.realm.Realm
import io.realm.RealmObject

open class BaseDAO<T : RealmObject, in Id>(val realm: Realm) {

    fun save(vararg ts: T) {
        for (obj in ts) {
            RealmService.getInstance().insertOrUpdate(obj)
        }
    }
    
    fun save(ts: Collection<T>) {
        for (obj in ts) {
            RealmService.getInstance().insertOrUpdate(obj)
        }
    }
}
