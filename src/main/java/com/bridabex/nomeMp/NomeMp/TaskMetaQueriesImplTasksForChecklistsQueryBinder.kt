/*
 * Binds each checklist id, encoded by the check list id adapter, to consecutive parameters from 1
 * in list order. Three ids fill parameters 1 to 3, and an empty list binds nothing.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TaskMetaQueriesImplTasksForChecklistsQueryBinder(
    private val query: TaskMetaQueriesImpl.TasksForChecklistsQuery<*>,
    private val impl: TaskMetaQueriesImpl,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    var statementIndex = 1
    for (checkListId in query.checklistIds) {
      executeQuery.bindString(statementIndex++,
          impl.database.taskMetaAdapter.checkListIdAdapter.encode(checkListId))
    }
  }
}
