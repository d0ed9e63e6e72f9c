/*
 * Serializable reply for a failed equipment-unit edit; decoding fails if any of its fields is
 * absent.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EditEquipmentUnitFailureResponse(
    val results: EquipmentUnitResults,
    val message: String,
    val status: NomeApiStatus
) {
}
