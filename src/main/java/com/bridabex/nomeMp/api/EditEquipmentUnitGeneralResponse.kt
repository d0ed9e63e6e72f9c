/*
 * Serializable equipment-unit edit reply that carries only a message and status, without results.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EditEquipmentUnitGeneralResponse(
    val message: String,
    val status: NomeApiStatus
) {
}
