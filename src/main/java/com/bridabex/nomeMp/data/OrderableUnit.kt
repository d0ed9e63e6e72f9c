package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.db.database

/**
 * Wraps an [EquipmentWithType] and implements [Orderable].
 */
class OrderableUnit(equipmentWithType: EquipmentWithType) : Orderable {
    /** The wrapped [EquipmentWithType] whose order can be saved. */
    private val equipmentWithType: EquipmentWithType = equipmentWithType

    /**
     * Updates the order of the wrapped equipment in the database.
     *
     * @param order The new order position.
     */
    override fun saveOrder(order: Int) {
        // The order is written to the ordinal column of the row whose id matches the wrapped
        // equipment.
        database.equipmentQueries.updateOrder(
            order = order,
            id = equipmentWithType.id
        )
    }

    /**
     * Units are equal when they wrap equal equipment.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderableUnit) return false
        return equipmentWithType == other.equipmentWithType
    }

    /**
     * Equal units share the wrapped value, so they also produce the same hash.
     */
    override fun hashCode(): Int = equipmentWithType.hashCode()

    override fun toString(): String = "OrderableUnit(equipmentWithType=$equipmentWithType)"
}
