/*
 * Serializable terminal-info reply: results and status must be present, while message and
 * statusCode default to null when absent.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class TerminalInfoResponseJson(
    val message: String? = null,
    val results: TerminalInfoResult,
    val status: String,
    val statusCode: Int? = null,
)
