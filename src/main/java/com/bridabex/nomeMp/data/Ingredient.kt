/*
 * Holds one ingredient row with Id-typed keys and an optional category, ZyIngKey and recognition
 * label. It adds a block-style toString and an Adapter that groups the Id-to-String column
 * converters a database setup must supply.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

public data class Ingredient(
  public val id: Id,
  public val key: String,
  public val storeNumber: String,
  public val name: String,
  public val imageName: String,
  public val ZyIngKey: String?,
  public val categoryId: Id?,
  public val isEnabled: Boolean,
  public val recognitionLabelId: Id?,
) {
  /**
   * trimMargin strips each line up to its leading |, and nullable fields print as the word null,
   * e.g. categoryId: null.
   */
  override fun toString(): String = """
  |Ingredient [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  imageName: $imageName
  |  ZyIngKey: $ZyIngKey
  |  categoryId: $categoryId
  |  isEnabled: $isEnabled
  |  recognitionLabelId: $recognitionLabelId
  |]
  """.trimMargin()

  /**
   * One ColumnAdapter per Id column, nullable ones included.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
    public val categoryIdAdapter: ColumnAdapter<Id, String>,
    public val recognitionLabelIdAdapter: ColumnAdapter<Id, String>,
  )
}
