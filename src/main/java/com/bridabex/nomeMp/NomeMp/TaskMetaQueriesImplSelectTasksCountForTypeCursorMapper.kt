/*
 * Reads the single count column of the tasks-count query as a Long; a null count throws.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlCursor

internal object TaskMetaQueriesImplSelectTasksCountForTypeCursorMapper : Function1<SqlCursor, Long> {
  public override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
