/*
 * Works as a fixed, stateless function object that builds an EquipmentWithType from fifteen
 * arguments given in the order the row readers produce them; one shared instance serves every
 * call.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.views.EquipmentWithType

// Default mapper of the selectForType query: builds an EquipmentWithType from the row's columns.
private object SelectForTypeRowMapper :
    (Id, String, String, String, String, Id, Int, String, Boolean, Boolean, String, String, Float?, Float?, Int?) -> EquipmentWithType {
  /**
   * Arguments reach the constructor by position. Reordering either list would swap same-typed
   * fields, such as the String columns, with no compile error.
   */
  override fun invoke(
    id: Id,
    key: String,
    storeNumber_: String,
    name: String,
    iotId: String,
    equipmentTypeId_: Id,
    number: Int,
    equipmentTypeName: String,
    active: Boolean,
    visible: Boolean,
    equipmentTypeImageName: String,
    description: String,
    minValue: Float?,
    maxValue: Float?,
    capacity: Int?
  ): EquipmentWithType = EquipmentWithType(
    id,
    key,
    storeNumber_,
    name,
    iotId,
    equipmentTypeId_,
    number,
    equipmentTypeName,
    active,
    visible,
    equipmentTypeImageName,
    description,
    minValue,
    maxValue,
    capacity
  )
}
