/*
 * Reified helpers for any BaseDAO. query starts a Realm query for the DAO's model class on its
 * realm. The Id type argument selects an Int or String create overload, which makes an object with
 * that primary key through RealmService.
 */
@file:JvmName("BaseDAOKt")

package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.RealmService
import io.realm.RealmObject
import io.realm.RealmQuery

inline fun <reified T: RealmObject, Id> BaseDAO<T, Id>.query(): RealmQuery<T> {
    val c = T::class.java
    val query = realm.where(c)
    return query
}

inline fun <reified T : RealmObject> BaseDAO<T, Int>.create(primaryKey: Int): T {
    return RealmService.getInstance().createObject(T::class.java, primaryKey)
}

inline fun <reified T : RealmObject> BaseDAO<T, String>.create(primaryKey: String): T {
    return RealmService.getInstance().createObject(T::class.java, primaryKey)
}
