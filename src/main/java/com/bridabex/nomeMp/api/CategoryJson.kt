/*
 * Category record for serialization; parentKey may be null, and since no field has a default, each
 * must appear when decoded.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class CategoryJson(
    val key: String,
    val name: String,
    val parentKey: String?,
    val isRemoved: Boolean
)
