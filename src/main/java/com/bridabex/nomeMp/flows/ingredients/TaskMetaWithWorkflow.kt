/*
 * Holds a TaskMeta and a LegacyWorkflow together as a single value.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.data.TaskMeta

internal data class TaskMetaWithWorkflow(
  public val taskMeta: TaskMeta,
  public val workflow: LegacyWorkflow
)
