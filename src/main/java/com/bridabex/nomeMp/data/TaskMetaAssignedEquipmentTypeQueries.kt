/*
 * Inserts, deletes and selects assignment rows by id; extending Transacter lets callers group
 * these calls in one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

interface TaskMetaAssignedEquipmentTypeQueries : Transacter {
  fun insert(assignedEquipmentType: TaskMetaAssignedEquipmentType)

  fun delete(id: Id)

  fun select(id: Id): Query<TaskMetaAssignedEquipmentType>
}
