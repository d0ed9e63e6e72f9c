/*
 * Describes an equipment category for a store: its name, image and description, whether sensing is
 * supported, optional min and max bounds, an enabled flag and an optional inactivity period.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

/**
 * A null inactivityPeriodInMins makes isSensorReadingOld use 50 minutes; with 30, a reading taken
 * 31 minutes ago counts as old.
 */
data class EquipmentType(
    public val id: Id,
    public val key: String,
    public val storeNumber: String,
    public val name: String,
    public val imageName: String,
    public val isSenseSupported: Boolean,
    public val description: String,
    public val min: Float?,
    public val max: Float?,
    public val isEnabled: Boolean,
    public val inactivityPeriodInMins: Int?,
) {
    override fun toString(): String = """
  |EquipmentType [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  imageName: $imageName
  |  isSenseSupported: $isSenseSupported
  |  description: $description
  |  min: $min
  |  max: $max
  |  isEnabled: $isEnabled
  |  inactivityPeriodInMins: $inactivityPeriodInMins
  |]
  """.trimMargin()

    public class Adapter(
        public val idAdapter: ColumnAdapter<Id, String>,
    )
}
