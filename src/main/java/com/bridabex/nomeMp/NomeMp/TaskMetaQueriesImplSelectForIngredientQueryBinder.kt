/*
 * Binds the select-for-ingredient query's only parameter: the query's ingredientId, encoded to its
 * stored string by the assigned-ingredient table's adapter.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TaskMetaQueriesImplSelectForIngredientQueryBinder(
    private val impl: TaskMetaQueriesImpl,
    private val query: TaskMetaQueriesImpl.SelectForIngredientQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1,
        impl.database.taskMetaAssignedIngredientAdapter.ingredientIdAdapter.encode(query.ingredientId))
  }
}
