/*
 * Token pair inside a refresh reply, where either field decodes as null if missing.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class TokenResults(
    val token: String? = null,
    val refreshToken: String? = null
)
