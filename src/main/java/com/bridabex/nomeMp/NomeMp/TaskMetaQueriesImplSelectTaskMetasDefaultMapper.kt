/*
 * Builds a TaskMeta directly from the fifteen decoded column values of the task metas query. It
 * has the same Function15 shape as the cursor mapper's lambda, so the cursor mapper can yield
 * TaskMeta directly.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskType

internal object TaskMetaQueriesImplSelectTaskMetasDefaultMapper : Function15<Id, String, String, String, TaskType,
    Int?, Id, Id, Boolean, Boolean, Boolean, List<String>, Boolean, Boolean, Boolean, TaskMeta> {
  /**
   * Arguments are passed by position, so this parameter order must match TaskMeta's constructor
   * order.
   */
  public override fun invoke(
    id: Id,
    key: String,
    storeNumber_: String,
    name: String,
    type: TaskType,
    min: Int?,
    workflowId: Id,
    checkListId: Id,
    isPending: Boolean,
    isExcluded: Boolean,
    isWarning: Boolean,
    unitsNames: List<String>,
    acceptUnitOfVolume: Boolean,
    acceptUnitOfWeight: Boolean,
    acceptUnitOfEachPack: Boolean,
  ): TaskMeta = TaskMeta(
      id,
      key,
      storeNumber_,
      name,
      type,
      min,
      workflowId,
      checkListId,
      isPending,
      isExcluded,
      isWarning,
      unitsNames,
      acceptUnitOfVolume,
      acceptUnitOfWeight,
      acceptUnitOfEachPack
  )
}
