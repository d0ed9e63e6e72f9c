/*
 * Serializable outdated-item record; itemKey and name are still serialized, but only key is
 * readable outside the class.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class OutdatedItems(
    val key: String,
    private val itemKey: String,
    private val name: String,
)
