/*
 * Declares the database calls for task metas: several filtered lookups and a count, each returning
 * a Query whose rows are read when it is executed, plus insert, update and delete writes. Because
 * this is a Transacter, the calls can be grouped into one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import com.bridabex.delightUtils.Id

interface TaskMetaQueries : Transacter {
  fun selectForIngredient(ingredientId: Id): Query<TaskMeta>

  fun selectForEquipmentType(equipmentTypeId: Id): Query<TaskMeta>

  fun selectTaskMetasForStore(storeNumber: String): Query<TaskMeta>

  fun selectTasksForType(storeNumber: String, type: TaskType): Query<TaskMeta>

  fun selectTasksCountForType(storeNumber: String, type: TaskType): Query<Long>

  fun select(id: Id): Query<TaskMeta>

  fun deleteTaskMeta(id: Id): Unit

  fun tasksForChecklists(checklistIds: Collection<Id>): Query<TaskMeta>

  fun selectTaskMetas(storeNumber: String, keys: Collection<String>): Query<TaskMeta>

  fun insert(taskMeta: TaskMeta): Unit

  /**
   * Sets every editable column at once, so callers must pass the current values of fields they are
   * not changing; the target id comes last, after all new values.
   */
  fun update(
    name: String,
    type: TaskType,
    minRequiredIngredientCount: Int?,
    workflowId: Id,
    checkListId: Id,
    isRequired: Boolean,
    isEnabled: Boolean,
    isEnabledByDefinition: Boolean,
    isRemoved: Boolean,
    unitsNames: List<String>,
    allowPostponingCorrectiveActions: Boolean,
    allowScheduleCustomization: Boolean,
    id: Id
  ): Unit

  fun updateEnableDisable(isEnabled: Boolean, id: Id): Unit
}
