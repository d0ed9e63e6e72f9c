/*
 * Serializable reply with message, status and codes; only results is optional, decoding to null
 * when absent.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EnableDisableItemsResponse(
    val results: String? = null,
    val message: String,
    val status: NomeApiStatus,
    val statusCode: Int,
    val errorCode: Int
)
