/*
 * Finds a store by its number string, or lists stores flagged authorized.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.Store
import io.realm.Realm

class StoreDAO(realm: Realm) : BaseDAO<Store, Int>(realm) {

    fun find(number: String): Store? = realm.where(Store::class.java)
            .equalTo("number", number)
            .findFirst()


    /**
     * The live Realm results are returned typed as List.
     */
    fun findAuthorizedStores(): List<Store> = realm.where(Store::class.java)
            .equalTo("authorized", true)
            .findAll()
}
