/*
 * Looks up measurement variables of one store, narrowing the store-wide query by key.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.GenericMeasurementVariable
import io.realm.Realm
import io.realm.RealmResults

class GenericMeasurementVariableDAO(realm: Realm) : BaseDAO<GenericMeasurementVariable, String>(realm) {

    /**
     * Returns live results for every variable with this storeId; an unknown store gives empty
     * results, not null.
     */
    private fun getGenericMeasurementVariablesForStore(storeId: Int): RealmResults<GenericMeasurementVariable> {
        return realm.where(GenericMeasurementVariable::class.java).equalTo("storeId", storeId).findAll()
    }

    /**
     * Returns null when no variable of the store has this key.
     */
    fun getGenericMeasurementVariableForStoreByKey(storeId: Int, key: String): GenericMeasurementVariable? {
        return getGenericMeasurementVariablesForStore(storeId).where().equalTo("key", key).findFirst()
    }
}
