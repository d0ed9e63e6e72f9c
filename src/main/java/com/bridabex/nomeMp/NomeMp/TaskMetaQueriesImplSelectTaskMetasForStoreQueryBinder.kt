/*
 * Binds the store number, unchanged, as the for-store query's only parameter; no adapter is
 * applied because it is a plain string.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TaskMetaQueriesImplSelectTaskMetasForStoreQueryBinder(
    private val query: TaskMetaQueriesImpl.SelectTaskMetasForStoreQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.storeNumber)
  }
}
