/*
 * Serializable envelope wrapping sync results alongside a message, status text and numeric codes.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncQuerySettingsResponse(
    val results: SyncQuerySettingsResults,
    val message: String,
    val status: String,
    val statusCode: Int,
    val errorCode: Int
)
