package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlCursor
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskType

/**
 * Cursor mapper for the equipment-type select, with the same column layout and adapters as the
 * plain select's mapper.
 */
internal class TaskMetaQueriesImplSelectForEquipmentTypeCursorMapper<R>(
    private val mapper: (
      id: Id,
      key: String,
      storeNumber: String,
      name: String,
      type: TaskType,
      priority: Int?,
      workflowId: Id,
      checkListId: Id,
      is_complete: Boolean,
      is_active: Boolean,
      is_inactive_already: Boolean,
      unitsNames: List<String>,
      might_need_resource_tool: Boolean,
      might_have_cleaning_resource_tool: Boolean,
      might_have_preparing_resource_tool: Boolean,
    ) -> R,
    private val impl: TaskMetaQueriesImpl,
) : Function1<SqlCursor, R> {
  /**
   * Columns are read by index, so the select list must keep this order. Priority is the only
   * nullable column. Flags compare with 1L, so any other stored number reads as false.
   */
  override fun invoke(cursor: SqlCursor): R = mapper(
    impl.database.taskMetaAdapter.idAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    impl.database.taskMetaAdapter.typeAdapter.decode(cursor.getString(4)!!),
    cursor.getLong(5)?.toInt(),
    impl.database.taskMetaAdapter.workflowIdAdapter.decode(cursor.getString(6)!!),
    impl.database.taskMetaAdapter.checkListIdAdapter.decode(cursor.getString(7)!!),
    cursor.getLong(8)!! == 1L,
    cursor.getLong(9)!! == 1L,
    cursor.getLong(10)!! == 1L,
    impl.database.taskMetaAdapter.unitsNamesAdapter.decode(cursor.getString(11)!!),
    cursor.getLong(12)!! == 1L,
    cursor.getLong(13)!! == 1L,
    cursor.getLong(14)!! == 1L
  )
}
