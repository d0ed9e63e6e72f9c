/*
 * Serializable equipment unit with its own key, type key, name and removed flag.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitJson(
    val key: String,
    val equipmentTypeKey: String,
    val name: String,
    val isRemoved: Boolean
)
