/*
 * Row model linking one ingredient to one task meta in a store; its Adapter holds the converters
 * that map each Id column to and from its stored String.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

import com.bridabex.delightUtils.Id

data class TaskMetaAssignedIngredient(
    val id: Id,
    val storeNumber: String,
    val ingredientId: Id,
    val taskMetaId: Id
) {
    class Adapter(
        val idAdapter: ColumnAdapter<Id, String>,
        val ingredientIdAdapter: ColumnAdapter<Id, String>,
        val taskMetaIdAdapter: ColumnAdapter<Id, String>
    )

    override fun toString(): String = """
  |TaskMetaAssignedIngredient [
  |  id: $id
  |  storeNumber: $storeNumber
  |  ingredientId: $ingredientId
  |  taskMetaId: $taskMetaId
  |]
  """.trimMargin()
}
