/*
 * Reads a row of the for-store task metas query into the caller's type by passing its fifteen
 * columns to the mapper in select order. Ids, type and unit names are decoded through the task
 * meta adapters, and the rest are taken as stored.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlCursor

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskType

internal class TaskMetaQueriesImplSelectTaskMetasForStoreCursorMapper<T>(
  private val mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    type: TaskType,
    min: Int?,
    workflowId: Id,
    checkListId: Id,
    isPending: Boolean,
    isExcluded: Boolean,
    isWarning: Boolean,
    unitsNames: List<String>,
    acceptUnitOfVolume: Boolean,
    acceptUnitOfWeight: Boolean,
    acceptUnitOfEachPack: Boolean,
  ) -> T,
  private val `impl`: TaskMetaQueriesImpl,
) : Function1<SqlCursor, T> {
  /**
   * min (index 5) is the only nullable column and is narrowed from Long to Int. The others throw
   * on null, and a flag is true only for 1.
   */
  public override fun invoke(cursor: SqlCursor): T = mapper(
      `impl`.database.taskMetaAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      `impl`.database.taskMetaAdapter.typeAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)?.toInt(),
      `impl`.database.taskMetaAdapter.workflowIdAdapter.decode(cursor.getString(6)!!),
      `impl`.database.taskMetaAdapter.checkListIdAdapter.decode(cursor.getString(7)!!),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)!! == 1L,
      `impl`.database.taskMetaAdapter.unitsNamesAdapter.decode(cursor.getString(11)!!),
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L
  )
}
