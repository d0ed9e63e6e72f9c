/*
 * Carries every Ingredient field plus categoryName, as returned by
 * IngredientQueries.ingredientWithCategory; categoryName is non-null even though categoryId is
 * nullable.
 */
package com.bridabex.nomeMp.data

import com.bridabex.delightUtils.Id

public data class IngredientWithCategory(
  public val id: Id,
  public val key: String,
  public val storeNumber: String,
  public val name: String,
  public val imageName: String,
  public val ZyIngKey: String?,
  public val categoryId: Id?,
  public val isEnabled: Boolean,
  public val recognitionLabelId: Id?,
  public val categoryName: String,
) {
  /**
   * Uses the same one-field-per-line layout as Ingredient.toString, with categoryName as the last
   * line.
   */
  override fun toString(): String = """
  |IngredientWithCategory [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  imageName: $imageName
  |  ZyIngKey: $ZyIngKey
  |  categoryId: $categoryId
  |  isEnabled: $isEnabled
  |  recognitionLabelId: $recognitionLabelId
  |  categoryName: $categoryName
  |]
  """.trimMargin()
}
