/*
 * Serializable record of an integer code and its message text.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val code: Int,
    val message: String
)
