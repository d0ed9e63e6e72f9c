/*
 * Binds a task's enabled flag and its id for an update that sets only that flag.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement
import com.bridabex.delightUtils.Id

internal class UpdateEnableDisableBinder(
  private val isEnabled: Boolean,
  private val queries: TaskMetaQueriesImpl,
  private val id: Id,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindLong(1, if (isEnabled) 1L else 0L)
    // The id goes to index 2, encoded with the id adapter.
    execute.bindString(2, queries.database.taskMetaAdapter.idAdapter.encode(id))
  }
}
