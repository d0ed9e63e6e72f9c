package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.Store

internal class InsertEquipment(private val store: Store) :
    (Container) -> Unit {
    override fun invoke(container: Container) {

        // equipmentTypeId uses the raw product key (equipment types are the products), not ZYInvKey
        // as InsertContainer does for its ingredientId.
        database.equipmentQueries.insert(
            Equipment(
                id = Id(container.key, store.number),
                key = container.key,
                storeNumber = store.number,
                name = container.name,
                iotId = container.productContainerKey,
                equipmentTypeId = Id(container.product.key, store.number),
                order = 0,
            )
        )
    }
}
