/*
 * Row model for one recurrence of a task meta in a store: a cron expression, whether several
 * occurrences are allowed, and an optional minimum count.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

import com.bridabex.delightUtils.Id

data class TaskMetaRecurrence(
    val id: Id,
    val key: String,
    val storeNumber: String,
    val cronExpression: String,
    val taskMetaId: Id,
    val isMultipleOccurrences: Boolean,
    val minimumOccurrences: Int?
) {
    /**
     * Only the two Id columns get converters here; the other columns have no adapter in this
     * class.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Id, String>,
        val taskMetaIdAdapter: ColumnAdapter<Id, String>
    )

    override fun toString(): String = """
  |TaskMetaRecurrence [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  cronExpression: $cronExpression
  |  taskMetaId: $taskMetaId
  |  isMultipleOccurrences: $isMultipleOccurrences
  |  minimumOccurrences: $minimumOccurrences
  |]
  """.trimMargin()
}
