/*
 * Serializable response that pairs a SyncQueryTempResults payload with message, status, statusCode
 * and errorCode fields.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncQueryTempResponse(
    val results: SyncQueryTempResults,
    val message: String,
    val status: String,
    val statusCode: Int,
    val errorCode: Int,
)
