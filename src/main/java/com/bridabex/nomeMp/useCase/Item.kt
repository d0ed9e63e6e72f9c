/*
 * Serializable item record for NovaConfig; only ingKey may hold null.
 */
package com.bridabex.nomeMp.useCase

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val name: String,
    val category: String,
    val key: String,
    val imageName: String,
    val ingKey: String?,
)
