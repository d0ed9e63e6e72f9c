/*
 * Declares ingredient reads and writes. Each select returns a Query of Ingredient or
 * IngredientWithCategory rows that the caller executes, while insert, update, updateEnableDisable
 * and deleteIngredient write directly. Being a Transacter, it lets callers group several writes
 * into one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query as b
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

public interface IngredientQueries : Transacter {
  public fun selectForStores(storeNumber: String): b<Ingredient>

  public fun selectForStoresWithValidRecognitionLabelIds(storeNumber: String): b<Ingredient>

  public fun selectIngredientForId(id: Id): b<Ingredient>

  public fun selectIngredientForTaskMeta(taskMetaId: Id): b<Ingredient>

  public fun ingredientWithCategory(id: Id): b<IngredientWithCategory>

  public fun insert(ingredient: Ingredient)

  /**
   * The trailing id selects the row and is not changed, and key and storeNumber cannot be altered
   * through this call.
   */
  public fun update(
    name: String,
    imageName: String,
    ZyIngKey: String?,
    categoryId: Id?,
    isEnabled: Boolean,
    recognitionLabelId: Id?,
    id: Id,
  )

  public fun updateEnableDisable(isEnabled: Boolean, id: Id)

  public fun deleteIngredient(id: Id)
}
