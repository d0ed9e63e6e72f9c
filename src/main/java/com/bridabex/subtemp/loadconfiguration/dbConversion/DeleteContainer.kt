/*
 * Deletes a container row for this store, rebuilding its id from the container key and the store
 * number instead of reading it from the record.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.nomeMp.data.Container as NomeContainer

internal class DeleteContainer(private val store: Store) :
    (NomeContainer) -> Unit {
    override fun invoke(nomeContainer: NomeContainer) {

        database.containerQueries.deleteContainer(
            Id(nomeContainer.key, store.number)
        )
    }
}
