/*
 * Serializable id-and-name pair, one entry in NovaConfig's inputTypes list.
 */
package com.bridabex.nomeMp.useCase

import kotlinx.serialization.Serializable

@Serializable
data class InputTypes(
    val id: String,
    val name: String,
)
