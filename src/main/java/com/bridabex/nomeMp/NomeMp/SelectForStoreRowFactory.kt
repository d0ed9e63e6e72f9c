/*
 * Single stateless instance that turns the four decoded values into a TaskMetaAssignedIngredient.
 * It serves as selectForStore's default mapper.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredient

internal object SelectForStoreRowFactory : Function4<Id, String, Id, Id,
    TaskMetaAssignedIngredient> {
  public override fun invoke(
    id: Id,
    storeNumber_: String,
    ingredientId: Id,
    taskMetaId: Id,
  ): TaskMetaAssignedIngredient {
    return TaskMetaAssignedIngredient(id, storeNumber_, ingredientId, taskMetaId)
  }
}
