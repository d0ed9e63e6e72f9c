/*
 * Holds a reply's result; key and code are each null when missing.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitSensorResults(
    val key: String? = null,
    val code: Int? = null
)
