/*
 * Serializable device-registration reply whose fields all default to null, so any of them may be
 * missing from input.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResponseJson(
    val results: RegisterDeviceResults? = null,
    val message: String? = null,
    val status: String? = null,
    val statusCode: Int? = null
)
