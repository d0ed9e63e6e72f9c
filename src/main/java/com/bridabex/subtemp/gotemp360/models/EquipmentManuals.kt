/*
 * Pairs a manual's title with its link, both as plain strings.
 */
package com.bridabex.subtemp.gotemp360.models

data class EquipmentManuals(
        val manualTitle: String,
        val manualLink: String
)
