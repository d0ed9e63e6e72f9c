package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement
import com.bridabex.delightUtils.Id

// Binds the encoded step id as the only parameter of a delete statement.
private class DeleteStepIdBinder(
  private val impl: WorkflowStepQueriesImpl,
  private val id: Id,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Statement parameters are one-based, so index 1 is the single id placeholder.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, impl.database.workflowStepAdapter.idAdapter.encode(id))
  }
}
