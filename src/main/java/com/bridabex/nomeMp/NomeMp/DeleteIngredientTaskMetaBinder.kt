package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement
import com.bridabex.delightUtils.Id

/**
 * Binds the store number and the encoded id of a deleteIngredientTaskMeta statement.
 */
internal class DeleteIngredientTaskMetaBinder(
  private val storeNumber: String,
  private val impl: TaskMetaAssignedIngredientQueriesImpl,
  private val id: Id,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Placeholder 1 takes the store number as given and placeholder 2 the adapter-encoded id.
   * Swapping them breaks the match.
   */
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(1, storeNumber)
    statement.bindString(2, impl.database.taskMetaAssignedIngredientAdapter.idAdapter.encode(id))
  }
}
