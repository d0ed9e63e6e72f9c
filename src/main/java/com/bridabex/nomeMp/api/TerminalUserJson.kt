/*
 * Serializable user record: the JSON key userPublicID fills id, and employeeId falls back to null
 * when the key is absent.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TerminalUserJson(
    @SerialName("userPublicID")
    val id: String,
    val firstName: String,
    val lastName: String,
    val employeeId: String? = null
)
