package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * Roles endpoint response: a status and the optional roles results.
 */
@Serializable
data class RolesApiResponse(
    val status: String,
    val results: RolesResults? = null
)
