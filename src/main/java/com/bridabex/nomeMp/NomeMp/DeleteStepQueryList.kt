package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query

// Queries to notify after a workflow step is deleted.
private class DeleteStepQueryList(
  private val impl: WorkflowStepQueriesImpl,
) : Function0<List<Query<*>>> {
  /**
   * Besides both step queries, the two workflowTransition queries also rerun after a step delete.
   */
  override fun invoke(): List<Query<*>> = impl.database.workflowTransitionQueries.selectById + impl.database.workflowTransitionQueries.select + impl.database.workflowStepQueries.select + impl.database.workflowStepQueries.selectForId
}
