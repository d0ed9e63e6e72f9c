package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskType

// Default row mapper: builds a TaskMeta from the selected columns.
internal object TaskMetaQueriesImplSelectDefaultMapper : Function15<Id, String, String, String, TaskType, Int?, Id, Id,
    Boolean, Boolean, Boolean, List<String>, Boolean, Boolean, Boolean, TaskMeta> {
  /**
   * Forwards all fifteen values to TaskMeta by position, so their order must follow the
   * constructor; a new column means changing this signature and the cursor mapper.
   */
  override fun invoke(
    id_: Id,
    key: String,
    storeNumber: String,
    name: String,
    type: TaskType,
    priority: Int?,
    workflowId: Id,
    checkListId: Id,
    is_complete: Boolean,
    is_active: Boolean,
    is_inactive_already: Boolean,
    unitsNames: List<String>,
    might_need_resource_tool: Boolean,
    might_have_cleaning_resource_tool: Boolean,
    might_have_preparing_resource_tool: Boolean,
  ): TaskMeta = TaskMeta(id_, key, storeNumber, name, type, priority, workflowId, checkListId, is_complete,
      is_active, is_inactive_already, unitsNames, might_need_resource_tool, might_have_cleaning_resource_tool,
      might_have_preparing_resource_tool)
}
