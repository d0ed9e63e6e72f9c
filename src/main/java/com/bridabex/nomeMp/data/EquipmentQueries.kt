/*
 * Declares equipment reads by store, type or id, and the writes that change it; as a Transacter,
 * several calls can share one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

public interface EquipmentQueries : Transacter {
    public fun selectForStore(storeNumber: String): Query<Equipment>

    public fun selectForEquipmentType(equipmentTypeId: Id): Query<Equipment>

    public fun select(id: Id): Query<Equipment>

    public fun insert(equipment: Equipment)

    /**
     * Sets name, equipmentTypeId and iotId together for one id, while updateName takes only the
     * name.
     */
    public fun update(
        name: String,
        equipmentTypeId: Id,
        iotId: String,
        id: Id,
    )

    public fun updateName(name: String, id: Id)

    public fun updateOrder(order: Int, id: Id)

    public fun deleteEquipment(id: Id)
}
