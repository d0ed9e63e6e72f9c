/*
 * Refresh reply where results may be absent and decode as null, while the other fields are
 * required.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponse(
    val results: TokenResults? = null,
    private val message: String,
    private val status: String,
    val statusCode: Int,
    val errorCode: Int
)
