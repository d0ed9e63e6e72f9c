/*
 * Describes an input kind for a store: a primitive type name, a unit of measure and optional
 * numeric min, max and decimal places. It has a block-style toString and an Adapter for converting
 * Id.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

public data class InputType(
  public val id: Id,
  public val key: String,
  public val storeNumber: String,
  public val name: String,
  public val primitiveType: String,
  public val uom: String,
  public val minValue: Double?,
  public val maxValue: Double?,
  public val decimalPlaces: Int?,
) {
  /**
   * Absent bounds or decimalPlaces print as null, e.g. minValue: null.
   */
  override fun toString(): String = """
  |InputType [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  primitiveType: $primitiveType
  |  uom: $uom
  |  minValue: $minValue
  |  maxValue: $maxValue
  |  decimalPlaces: $decimalPlaces
  |]
  """.trimMargin()

  /**
   * Only id needs a ColumnAdapter; it is the sole Id column.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
  )
}
