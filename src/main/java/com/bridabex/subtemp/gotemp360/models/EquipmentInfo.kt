/*
 * Describes equipment by title and description, with an optional image name.
 */
package com.bridabex.subtemp.gotemp360.models

data class EquipmentInfo(
        val title: String,
        val imageName: String?,
        val description: String
)
