/*
 * Delete-sensor reply of the same shape, except status stays a plain String.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class DeleteEquipmentUnitSensorResponse(
    private val results: String,
    val message: String,
    val status: String
)
