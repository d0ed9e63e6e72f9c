/*
 * Holds one pickable item's identifiers, display names, image name and measured flag.
 */
package com.bridabex.nomeMp.flows.pickAnItem

data class TempItem(
    val itemId: String,
    val taskName: String,
    val isMeasured: Boolean,
    val itemName: String,
    val imageName: String
)
