package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.Store
import kotlinx.datetime.Clock
import com.bridabex.nomeMp.data.Container as NomeContainer

internal class InsertContainer(private val store: Store) :
    (Container) -> Unit {
    override fun invoke(container: Container) {

        // productId wraps the product key in ZYInvKey, matching the keys ProductInvKey produces.
        // updatedDate is the time of this insert, not a value taken from the Realm container, so
        // each reinsert gets a new timestamp.
        database.containerQueries.insert(
            NomeContainer(
                id = Id(container.key, store.number),
                key = container.key,
                storeNumber = store.number,
                name = container.name,
                ingredientId = Id(ProductManager.ZYInvKey(container.product.key), store.number),
                updatedDate = Clock.System.now(),
                order = 0,
            )
        )
    }
}
