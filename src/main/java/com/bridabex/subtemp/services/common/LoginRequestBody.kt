/*
 * Login payload: only serialNumber is required, and the other credentials default to null.
 */
package com.bridabex.subtemp.services.common

data class LoginRequestBody(
    val serialNumber: String,
    val userPublicID: String? = null,
    val pin: String? = null,
    val authenticationKey: String? = null
)
