/*
 * Serializable pair of an equipment type key and a name.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitBody(
    val equipmentTypeKey: String,
    val name: String,
)
