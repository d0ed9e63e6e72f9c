/*
 * Holds a serial and optional, private warranty start and end strings.
 */
package com.bridabex.subtemp.gotemp360.models

data class EquipmentGeneralInfo(
        val serial: String,
        private val warrantyStarts: String?,
        private val warrantyEnds: String?
)
