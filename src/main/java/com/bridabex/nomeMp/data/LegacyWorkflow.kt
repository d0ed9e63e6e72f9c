/*
 * Holds one workflow row for a store, with optional Float min and max, optional metaJson text,
 * flags for unit support and removal, an optional rootStepId and an optional inputType string.
 * toString lists the fields one per line, and Adapter carries both Id converters.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

public data class LegacyWorkflow(
  public val id: Id,
  public val key: String,
  public val name: String,
  public val storeNumber: String,
  public val min: Float?,
  public val max: Float?,
  public val metaJson: String?,
  public val isUnitsSupported: Boolean,
  public val rangeType: String?,
  public val isRemoved: Boolean,
  public val rootStepId: Id?,
  public val inputType: String?,
) {
  /**
   * Float fields print in Kotlin's default form, so a min of 5 shows as 5.0 and a missing max as
   * null.
   */
  override fun toString(): String = """
  |LegacyWorkflow [
  |  id: $id
  |  key: $key
  |  name: $name
  |  storeNumber: $storeNumber
  |  min: $min
  |  max: $max
  |  metaJson: $metaJson
  |  isUnitsSupported: $isUnitsSupported
  |  rangeType: $rangeType
  |  isRemoved: $isRemoved
  |  rootStepId: $rootStepId
  |  inputType: $inputType
  |]
  """.trimMargin()

  /**
   * One ColumnAdapter per Id column, including the nullable rootStepId.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
    public val rootStepIdAdapter: ColumnAdapter<Id, String>,
  )
}
