/*
 * Holds an access token paired with the token that renews it.
 */
package com.bridabex.networking

data class NomeToken(val token: String, val refreshToken: String)
