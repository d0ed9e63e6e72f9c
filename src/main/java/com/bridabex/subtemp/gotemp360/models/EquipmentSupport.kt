/*
 * Holds a support contact's name and phone number as strings.
 */
package com.bridabex.subtemp.gotemp360.models

data class EquipmentSupport(
    val supportName: String,
    val supportContactNumber: String
)
