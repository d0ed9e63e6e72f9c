/*
 * Database calls for task meta recurrences: lookups by task meta, store or id, the temp sessions
 * linked to a set of recurrences, insert, and an update limited to the cron and occurrence
 * settings.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import com.bridabex.delightUtils.Id

interface TaskMetaRecurrenceQueries : Transacter {
  fun schedulesForTaskMeta(taskMetaId: Id): Query<TaskMetaRecurrence>

  fun deleteTaskRecurrence(id: Id): Unit

  fun selectForStore(storeNumber: String): Query<TaskMetaRecurrence>

  fun select(id: Id): Query<TaskMetaRecurrence>

  fun tempSessionsForSchedules(taskRecurrenceIds: Collection<Id>): Query<TempSession>

  /**
   * Unlike deleteTaskRecurrence, this takes a taskMetaId rather than a recurrence id.
   */
  fun delete(taskMetaId: Id): Unit

  fun insert(recurrence: TaskMetaRecurrence): Unit

  fun update(
    cronExpression: String,
    isMultipleOccurrences: Boolean,
    minimumOccurrences: Int?,
    id: Id
  ): Unit
}
