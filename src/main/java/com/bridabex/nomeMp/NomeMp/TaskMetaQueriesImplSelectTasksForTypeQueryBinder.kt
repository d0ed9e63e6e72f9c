/*
 * Binds the tasks-for-type query: parameter 1 is the store number as given, and parameter 2 is the
 * task type encoded by the task meta type adapter.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TaskMetaQueriesImplSelectTasksForTypeQueryBinder(
    private val query: TaskMetaQueriesImpl.SelectTasksForTypeQuery<*>,
    private val impl: TaskMetaQueriesImpl,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.storeNumber)
    executeQuery.bindString(2, impl.database.taskMetaAdapter.typeAdapter.encode(query.type))
  }
}
