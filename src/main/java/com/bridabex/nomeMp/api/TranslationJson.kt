/*
 * Serializable record of three strings, a string-to-string map and the isRemoved flag; none has a
 * default, so all are required.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class TranslationJson(
    val key: String,
    val entity: String,
    val field: String,
    val values: Map<String, String>,
    val isRemoved: Boolean
)
