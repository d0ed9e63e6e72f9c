/*
 * Serializable API error record with zero or empty defaults and a fallback instance.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class ZYApiError(
    val code: Int = 0,
    val message: String = "",
    val externalCode: Int = 0
) {
    companion object {
        val default = ZYApiError(message = "Error Not Specified")
    }
}
