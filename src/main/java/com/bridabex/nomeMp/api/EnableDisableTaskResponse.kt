/*
 * Serializable reply bundling task results with a message, API status, status code and error code.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EnableDisableTaskResponse(
    val results: EnableDisableTaskResult,
    val message: String,
    val status: NomeApiStatus,
    val statusCode: Int,
    val errorCode: Int
)
