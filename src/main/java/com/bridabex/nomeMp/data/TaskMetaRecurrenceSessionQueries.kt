/*
 * Select, insert and delete by Id for recurrence–temp-session links, which can be grouped in one
 * transaction through Transacter.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import com.bridabex.delightUtils.Id

interface TaskMetaRecurrenceSessionQueries : Transacter {
  fun select(id: Id): Query<TaskMetaRecurrenceSession>

  fun delete(id: Id): Unit

  fun insert(session: TaskMetaRecurrenceSession): Unit
}
