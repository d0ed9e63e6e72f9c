/*
 * Declares equipment-type reads by store, id or task meta id, plus insert, full update, enable
 * toggle and delete, all usable inside Transacter transactions.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

public interface EquipmentTypeQueries : Transacter {
    public fun selectForStores(storeNumber: String): Query<EquipmentType>

    public fun select(id: Id): Query<EquipmentType>

    public fun selectForTaskMeta(taskMetaId: Id): Query<EquipmentType>

    public fun insert(equipmentType: EquipmentType)

    /**
     * Requires every descriptive field at once, so callers pass the current values for fields they
     * keep; key and storeNumber are not parameters.
     */
    public fun update(
        name: String,
        imageName: String,
        isSenseSupported: Boolean,
        description: String,
        min: Float?,
        max: Float?,
        isEnabled: Boolean,
        inactivityPeriodInMins: Int?,
        id: Id,
    )

    public fun updateEnableDisable(isEnabled: Boolean, id: Id)

    public fun deleteEquipmentType(id: Id)
}
