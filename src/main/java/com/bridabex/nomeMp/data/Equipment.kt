/*
 * Describes one piece of equipment in a store, linked to its EquipmentType by equipmentTypeId,
 * with an iotId string and a display order.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

data class Equipment(
    public val id: Id,
    public val key: String,
    public val storeNumber: String,
    public val name: String,
    public val iotId: String,
    public val equipmentTypeId: Id,
    public val order: Int,
) {
    override fun toString(): String = """
  |Equipment [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  iotId: $iotId
  |  equipmentTypeId: $equipmentTypeId
  |  order: $order
  |]
  """.trimMargin()

    /**
     * Converts id and equipmentTypeId to and from their String column form.
     */
    public class Adapter(
        public val idAdapter: ColumnAdapter<Id, String>,
        public val equipmentTypeIdAdapter: ColumnAdapter<Id, String>,
    )
}
