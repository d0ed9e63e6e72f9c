/*
 * Converts a Realm product into an equipment type row for the configured store, taking its
 * measurement range from the first supported program item that accepts GoTemp360 input.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.InputMethod
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.Store

internal class InsertEquipmentType(private val store: Store) :
    (Product) -> Unit {
    /**
     * A null actionType or inputMethods result makes the chain null, and comparing it with == true
     * then treats that item as not matching instead of failing.
     */
    override fun invoke(zyEquipmentType: Product) {
        // First program item whose root action accepts GoTemp360 input
        val programItem =
            zyEquipmentType.supportedProgramItems.firstOrNull { programItem ->
                programItem.program.rootActionNode.actionType?.inputMethods()
                    ?.contains(InputMethod.GoTemp360) == true
            }

        // When no item matches, programItem is null, so min and max are both stored as null; the
        // inactivity period is never filled by this conversion.
        database.equipmentTypeQueries.insert(
            EquipmentType(
                id = Id(zyEquipmentType.key, store.number),
                key = zyEquipmentType.key,
                storeNumber = store.number,
                name = zyEquipmentType.name,
                imageName = zyEquipmentType.imageName,
                isSenseSupported = zyEquipmentType.supportAutomaticMeasurements,
                description = zyEquipmentType.description,
                min = programItem?.program?.min,
                max = programItem?.program?.max,
                isEnabled = zyEquipmentType.measurementEnabled,
                inactivityPeriodInMins = null,
            )
        )
    }
}
