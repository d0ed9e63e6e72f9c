/*
 * Serializable login reply that pairs a status string with its LoginStoresResponse results.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val status: String,
    val results: LoginStoresResponse
)
