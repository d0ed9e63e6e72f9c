/*
 * Insert, select and delete calls for ingredient–task-meta links by Id; because this is a
 * Transacter, the calls can share one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import com.bridabex.delightUtils.Id

interface TaskMetaAssignedIngredientQueries : Transacter {
  fun delete(id: Id): Unit

  fun select(id: Id): Query<TaskMetaAssignedIngredient>

  fun insert(assignedIngredient: TaskMetaAssignedIngredient): Unit
}
