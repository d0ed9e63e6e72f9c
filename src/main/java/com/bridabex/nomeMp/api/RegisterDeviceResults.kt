/*
 * Serializable reply model whose four fields all default to null when missing.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResults(
    val code: Int? = null,
    val message: String? = null,
    val data: String? = null,
    val settingsArray: String? = null
)
