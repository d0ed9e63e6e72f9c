/*
 * Serializable record of a key plus an item key and name; only key is publicly readable.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class ConflictedItems(
    val key: String,
    private val itemKey: String,
    private val name: String
)
