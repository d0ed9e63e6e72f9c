/*
 * Serializable email request for the server; only urls may be null, and the other fields are
 * required strings.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EmailToServerJson(
    val subject: String,
    val toEmail: String,
    val urls: List<String>?,
    val content: String

    ) {
}
