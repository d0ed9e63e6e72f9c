/*
 * Serializable response carrying a message, status, numeric status code, optional results text and
 * error code.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EnableDisableTempSessionsResponse(
    private val message: String,
    val status: NomeApiStatus,
    private val statusCode: Int,
    private val results: String?,
    private val errorCode: Int
)
