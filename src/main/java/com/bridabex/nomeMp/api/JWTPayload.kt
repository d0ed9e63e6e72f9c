package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * JWT token payload structure
 */
@Serializable
data class JWTPayload(
    val deviceId: String,
    val locationId: String,
    val accountId: String,
    val nbf: Long,  // not before
    val exp: Long,  // expiration
    val iss: String,  // issuer
    val aud: String   // audience
)
