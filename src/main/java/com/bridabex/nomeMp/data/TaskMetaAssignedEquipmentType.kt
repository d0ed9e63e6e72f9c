/*
 * Records that an equipment type is assigned to a task meta within one store, all as ids plus a
 * store number. Equality and hashing compare all four properties, so two rows with the same values
 * are interchangeable in sets and maps.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

class TaskMetaAssignedEquipmentType(
  val id: Id,
  val storeNumber: String,
  val equipmentTypeId: Id,
  val taskMetaId: Id,
) {
  /**
   * `storeNumber` is already a String, so only the three Id columns need adapters.
   */
  class Adapter(
    val idAdapter: ColumnAdapter<Id, String>,
    val equipmentTypeIdAdapter: ColumnAdapter<Id, String>,
    val taskMetaIdAdapter: ColumnAdapter<Id, String>,
  )


  override fun toString(): String {
    return """
      |TaskMetaAssignedEquipmentType [
      |  id: $id
      |  storeNumber: $storeNumber
      |  equipmentTypeId: $equipmentTypeId
      |  taskMetaId: $taskMetaId
      |]
    """.trimMargin()
  }

  /**
   * Equal only when id, store number, equipment type and task meta all match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TaskMetaAssignedEquipmentType) return false

    if (id != other.id) return false
    if (storeNumber != other.storeNumber) return false
    if (equipmentTypeId != other.equipmentTypeId) return false
    if (taskMetaId != other.taskMetaId) return false

    return true
  }

  /**
   * Combines the four properties in order with multiplier 31, the same fields that `equals`
   * compares.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + storeNumber.hashCode()
    result = 31 * result + equipmentTypeId.hashCode()
    result = 31 * result + taskMetaId.hashCode()
    return result
  }
}
