/*
 * Readings query keys. The single entry's string value matches its own name.
 */
package com.bridabex.subtemp.gotemp360.services

enum class ReadingsQueryKey(val value: String){
    MeasurementsByEquipmentForOneDay("MeasurementsByEquipmentForOneDay")
}
