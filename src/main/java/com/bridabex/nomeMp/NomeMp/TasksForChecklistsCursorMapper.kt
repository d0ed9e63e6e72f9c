/*
 * Reads one result row of a task query and hands its fifteen decoded columns to a caller-supplied
 * mapper, so the same column reading can produce TaskMeta or any other type T.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlCursor
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskType

/**
 * Column indexes must follow the mapper's parameter order. Index 5 is the only nullable column,
 * and toInt keeps only the low 32 bits of a value outside Int range.
 */
internal class TasksForChecklistsCursorMapper<T : Any>(
  private val mapper: (
    Id,
    String,
    String,
    String,
    TaskType,
    Int?,
    Id,
    Id,
    Boolean,
    Boolean,
    Boolean,
    List<String>,
    Boolean,
    Boolean,
    Boolean,
  ) -> T,
  private val queries: TaskMetaQueriesImpl,
) : (SqlCursor) -> T {
  // Boolean columns are stored as 1/0.
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!.let { queries.database.taskMetaAdapter.idAdapter.decode(it) },
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4)!!.let {
        // Text columns for the id, type, workflow, checklist and unit names are turned into typed
        // values by the database's taskMetaAdapter adapters.
        queries.database.taskMetaAdapter.typeAdapter.decode(it) },
    cursor.getLong(5)?.let { it.toInt() },
    cursor.getString(6)!!.let {
        queries.database.taskMetaAdapter.workflowIdAdapter.decode(it) },
    cursor.getString(7)!!.let {
        queries.database.taskMetaAdapter.checkListIdAdapter.decode(it) },
    cursor.getLong(8)!! == 1L,
    cursor.getLong(9)!! == 1L,
    cursor.getLong(10)!! == 1L,
    cursor.getString(11)!!.let {
        queries.database.taskMetaAdapter.unitsNamesAdapter.decode(it) },
    cursor.getLong(12)!! == 1L,
    cursor.getLong(13)!! == 1L,
    cursor.getLong(14)!! == 1L,
  )
}
