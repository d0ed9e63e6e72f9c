/*
 * Binds the task metas query, with the store number at parameter 1 and the keys after it in list
 * order. For example, keys a and b put the store, a and b at parameters 1, 2 and 3.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TaskMetaQueriesImplSelectTaskMetasQueryBinder(
    private val query: TaskMetaQueriesImpl.SelectTaskMetasQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.storeNumber)
    // The keys follow the store number, starting at parameter 2.
    query.keys.forEachIndexed { index, key ->
      executeQuery.bindString(index + 2, key)
    }
  }
}
