/*
 * Request body with a required store key plus an optional access code, user name and password.
 */
package com.bridabex.subtemp.services.common.requestbody

data class AuthenticateBody(
        val storeKey: String,
        val accessCode: String?,
        val userName: String?,
        val password: String?
)
