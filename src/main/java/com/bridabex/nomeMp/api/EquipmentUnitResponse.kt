/*
 * Serializable response wrapping nested EquipmentUnitResults; message defaults to empty when
 * absent, status required.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitResponse(
    val results: EquipmentUnitResults,
    val message: String = "",
    val status: String
)
