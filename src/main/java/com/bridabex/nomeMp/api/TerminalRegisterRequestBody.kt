/*
 * Serializable body of four required strings, each encoded by kotlinx.serialization under its own
 * property name.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class TerminalRegisterRequestBody(
    val serialNumber: String,
    val accountCode: String,
    val locationNumber: String,
    val locationCode: String
)
