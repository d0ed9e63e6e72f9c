/*
 * Row model joining one task recurrence to one temp session; its Adapter holds a converter for
 * each of the three Id columns.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

import com.bridabex.delightUtils.Id

data class TaskMetaRecurrenceSession(
    val id: Id,
    val taskRecurrenceId: Id,
    val tempSessionId: Id
) {
    class Adapter(
        val idAdapter: ColumnAdapter<Id, String>,
        val taskRecurrenceIdAdapter: ColumnAdapter<Id, String>,
        val tempSessionIdAdapter: ColumnAdapter<Id, String>
    )

    override fun toString(): String = """
  |TaskMetaRecurrenceSession [
  |  id: $id
  |  taskRecurrenceId: $taskRecurrenceId
  |  tempSessionId: $tempSessionId
  |]
  """.trimMargin()
}
