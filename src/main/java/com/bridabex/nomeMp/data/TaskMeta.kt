/*
 * Describes one task definition row: its identifiers, store, type, required ingredient count,
 * linked workflow and checklist, and several boolean flags. As a data class it gets equality,
 * hashing and copy from its constructor properties. Only `toString` is replaced, with a multi-line
 * listing.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

data class TaskMeta(
  val id: Id,
  val key: String,
  val storeNumber: String,
  val name: String,
  val type: TaskType,
  val minRequiredIngredientCount: Int?,
  val workflowId: Id,
  val checkListId: Id,
  val isRequired: Boolean,
  val isEnabled: Boolean,
  val isRemoved: Boolean,
  val unitsNames: List<String>,
  val allowPostponingCorrectiveActions: Boolean,
  val allowScheduleCustomization: Boolean,
  val isEnabledByDefinition: Boolean,
) {
  /**
   * Holds one SQLDelight column adapter for each property whose Kotlin type is stored as a String
   * column: ids, the task type and the units name list.
   */
  class Adapter(
    val idAdapter: ColumnAdapter<Id, String>,
    val typeAdapter: ColumnAdapter<TaskType, String>,
    val workflowIdAdapter: ColumnAdapter<Id, String>,
    val checkListIdAdapter: ColumnAdapter<Id, String>,
    val unitsNamesAdapter: ColumnAdapter<List<String>, String>,
  )

  override fun toString(): String {
    /**
     * `trimMargin` strips each line up to and including its `|`, so the listing prints as a
     * bracketed block with two-space indented fields.
     */
    return """
      |TaskMeta [
      |  id: $id
      |  key: $key
      |  storeNumber: $storeNumber
      |  name: $name
      |  type: $type
      |  minRequiredIngredientCount: $minRequiredIngredientCount
      |  workflowId: $workflowId
      |  checkListId: $checkListId
      |  isRequired: $isRequired
      |  isEnabled: $isEnabled
      |  isRemoved: $isRemoved
      |  unitsNames: $unitsNames
      |  allowPostponingCorrectiveActions: $allowPostponingCorrectiveActions
      |  allowScheduleCustomization: $allowScheduleCustomization
      |  isEnabledByDefinition: $isEnabledByDefinition
      |]
    """.trimMargin()
  }
}
