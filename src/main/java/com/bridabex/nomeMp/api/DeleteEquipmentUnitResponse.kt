/*
 * Delete-unit reply whose status decodes into the typed NomeApiStatus; results stays private.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class DeleteEquipmentUnitResponse(
    private val results: String,
    val message: String,
    val status: NomeApiStatus
)
