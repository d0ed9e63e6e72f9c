/*
 * Stateless mapper that builds a TaskMetaAssignedIngredient from the four decoded values. It
 * serves as selectForIngredient's default.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredient

internal object SelectForIngredientRowFactory : Function4<Id, String, Id, Id,
    TaskMetaAssignedIngredient> {
  public override fun invoke(
    id: Id,
    storeNumber: String,
    ingredientId_: Id,
    taskMetaId: Id,
  ): TaskMetaAssignedIngredient {
    return TaskMetaAssignedIngredient(id, storeNumber, ingredientId_, taskMetaId)
  }
}
