/*
 * Holds one row that joins a piece of equipment with its equipment type, along with optional
 * min/max readings and an inactivity period. Equality, hashing and the text form are written out
 * by hand, and they all cover the same fifteen properties in the same order. Two instances are
 * therefore equal only when every property matches, and equal instances give equal hash codes.
 */
package com.bridabex.nomeMp.data.views

import com.bridabex.delightUtils.Id

class EquipmentWithType(
    val id: Id,
    val key: String,
    val storeNumber: String,
    val name: String,
    val iotId: String,
    val equipmentTypeId: Id,
    val order: Int,
    val equipmentTypeName: String,
    val isSenseSupported: Boolean,
    val equipmentTypeEnabled: Boolean,
    val equipmentTypeImageName: String,
    val description: String,
    val min: Float?,
    val max: Float?,
    val inactivityPeriodInMins: Int?,
) {
    /**
     * Compares every property in declaration order and stops at the first one that differs. The
     * identity check at the top returns early when both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EquipmentWithType) return false

        if (id != other.id) return false
        if (key != other.key) return false
        if (storeNumber != other.storeNumber) return false
        if (name != other.name) return false
        if (iotId != other.iotId) return false
        if (equipmentTypeId != other.equipmentTypeId) return false
        if (order != other.order) return false
        if (equipmentTypeName != other.equipmentTypeName) return false
        if (isSenseSupported != other.isSenseSupported) return false
        if (equipmentTypeEnabled != other.equipmentTypeEnabled) return false
        if (equipmentTypeImageName != other.equipmentTypeImageName) return false
        if (description != other.description) return false
        // The cast to Any? makes the comparison use the boxed Float.equals instead of IEEE
        // comparison. Under Float.equals, NaN equals NaN and 0.0f differs from -0.0f, which keeps
        // this check in step with hashCode below.
        if ((min as Any?) != (other.min as Any?)) return false
        if ((max as Any?) != (other.max as Any?)) return false
        if (inactivityPeriodInMins != other.inactivityPeriodInMins) return false

        return true
    }

    /**
     * Folds each property into the running result as result = 31 * result + propertyHash, in the
     * same order equals checks them. For example, if id hashes to 2 and key hashes to 5, the
     * result after the key is 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + storeNumber.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + iotId.hashCode()
        result = 31 * result + equipmentTypeId.hashCode()
        // The Int is added as its own value, and each Boolean below adds 1 for true and 0 for
        // false.
        result = 31 * result + order
        result = 31 * result + equipmentTypeName.hashCode()
        result = 31 * result + (if (isSenseSupported) 1 else 0)
        result = 31 * result + (if (equipmentTypeEnabled) 1 else 0)
        result = 31 * result + equipmentTypeImageName.hashCode()
        result = 31 * result + description.hashCode()
        // A null value adds 0. The Float hash agrees with the boxed equality used in equals.
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + (inactivityPeriodInMins?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // trimMargin removes everything up to and including each leading '|'. The result is a
        // bracketed block with one "name: value" line per property.
        return """
  |EquipmentWithType [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  iotId: $iotId
  |  equipmentTypeId: $equipmentTypeId
  |  order: $order
  |  equipmentTypeName: $equipmentTypeName
  |  isSenseSupported: $isSenseSupported
  |  equipmentTypeEnabled: $equipmentTypeEnabled
  |  equipmentTypeImageName: $equipmentTypeImageName
  |  description: $description
  |  min: $min
  |  max: $max
  |  inactivityPeriodInMins: $inactivityPeriodInMins
  |]
  """.trimMargin()
    }
}
