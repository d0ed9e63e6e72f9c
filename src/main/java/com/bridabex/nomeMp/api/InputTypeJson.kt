/*
 * Input type model for kotlinx.serialization; only id must appear in the JSON.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * Missing optional fields decode as empty strings or null rather than failing.
 */
@Serializable
data class InputTypeJson(
    val id: String,
    val name: String = "",
    val primitiveType: String = "",
    val uom: String? = null,
    val minValue: Double? = null,
    val maxValue: Double? = null,
    val decimalPlaces: Int? = null,
)
