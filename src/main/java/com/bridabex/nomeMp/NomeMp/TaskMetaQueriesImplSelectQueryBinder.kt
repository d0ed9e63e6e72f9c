/*
 * Binds the select query's only parameter, the task meta id, which the task meta id adapter first
 * encodes to its stored string.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TaskMetaQueriesImplSelectQueryBinder(
    private val impl: TaskMetaQueriesImpl,
    private val query: TaskMetaQueriesImpl.SelectQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, impl.database.taskMetaAdapter.idAdapter.encode(query.id))
  }
}
