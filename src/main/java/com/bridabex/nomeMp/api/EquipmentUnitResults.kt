/*
 * Serializable results holder whose three fields are all nullable and default to null.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitResults(
    val key: String? = null,
    val code: Int? = null,
    val message: String? = null
)
