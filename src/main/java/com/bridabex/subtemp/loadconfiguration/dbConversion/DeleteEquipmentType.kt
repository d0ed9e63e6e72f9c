/*
 * Deletes an equipment type row, addressing it by an id built from the type's key and the store
 * number held by this instance.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.Store

internal class DeleteEquipmentType(private val store: Store) :
    (EquipmentType) -> Unit {
    override fun invoke(nomeEquipmentType: EquipmentType) {

        database.equipmentTypeQueries.deleteEquipmentType(
            Id(nomeEquipmentType.key, store.number)
        )
    }
}
