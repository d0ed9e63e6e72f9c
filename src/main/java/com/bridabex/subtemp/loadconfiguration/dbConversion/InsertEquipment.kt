package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.Store

internal class InsertEquipment(private val store: Store) :
    (Container) -> Unit {
    override fun invoke(container: Container) {

        // defaultProductId uses the raw product key, not ZYInvKey as InsertContainer does for its
        // productId.
        database.equipmentQueries.insert(
            Equipment(
                id = Id(container.key, store.number),
                key = container.key,
                storeNumber = store.number,
                name = container.name,
                defaultProductContainerKey = container.productContainerKey,
                defaultProductId = Id(container.product.key, store.number),
                iconIdx = 1000,
            )
        )
    }
}
