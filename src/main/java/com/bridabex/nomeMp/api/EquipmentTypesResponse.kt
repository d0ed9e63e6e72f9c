/*
 * Serializable reply listing equipment types plus status, message and codes; a missing results
 * field decodes as an empty list.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentTypesResponse(
    val results: List<EquipmentTypeResponse> = listOf(),
    val message: String,
    val status: NomeApiStatus,
    val statusCode: Int,
    val errorCode: Int
)
