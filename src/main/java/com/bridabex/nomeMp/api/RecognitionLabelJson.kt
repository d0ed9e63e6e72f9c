/*
 * Serializable recognition label record; only group may be missing from input, and it then
 * defaults to null.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class RecognitionLabelJson(
    val key: String,
    val labelKey: String,
    val description: String,
    val group: String? = null,
    val isRemoved: Boolean
)
