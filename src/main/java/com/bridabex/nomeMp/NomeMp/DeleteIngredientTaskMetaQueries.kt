/*
 * Builds the list of listener-holding queries that a deleteIngredientTaskMeta write must notify,
 * in the zero-argument form notifyQueries takes.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query

/**
 * Queries to notify after a deleteIngredientTaskMeta statement.
 */
internal class DeleteIngredientTaskMetaQueries(
  private val impl: TaskMetaAssignedIngredientQueriesImpl,
) : Function0<List<Query<*>>> {
  public override fun invoke(): List<Query<*>> {
    // Each + makes a new list, so the result is the five registries as they stand at the call.
    return impl.database.taskMetaAssignedIngredientQueries.selectForStore +
      impl.database.taskMetaAssignedIngredientQueries.select +
      impl.database.taskMetaQueries.selectForIngredient +
      impl.database.taskMetaAssignedIngredientQueries.selectForIngredient +
      impl.database.ingredientQueries.selectIngredientForTaskMeta
  }
}
