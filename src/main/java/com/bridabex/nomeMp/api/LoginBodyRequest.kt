/*
 * Serializable login request body carrying a serial number and an optional, default-null
 * authentication key.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class LoginBodyRequest(
    private val serialNumber: String,
    private val authenticationKey: String? = null
)
