/*
 * JSON request body whose private serialNumber and refreshToken fields are still serialized.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
internal data class RefreshTokenBodyRequest(
    private val serialNumber: String,
    private val refreshToken: String
)
