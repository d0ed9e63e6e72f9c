/*
 * Deletes an equipment row for this store, rebuilding its id from the equipment key paired with
 * the store number this instance holds.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.Store

internal class DeleteEquipment(private val store: Store) :
    (Equipment) -> Unit {
    override fun invoke(nomeEquipmentUnit: Equipment) {

        database.equipmentQueries.deleteEquipment(
            Id(nomeEquipmentUnit.key, store.number)
        )
    }
}
