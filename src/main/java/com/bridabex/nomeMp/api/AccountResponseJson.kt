/*
 * Decoded account reply whose four fields default to null when absent.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class AccountResponseJson(
	val results: AccountResults? = null,
	val message: String? = null,
	val status: String? = null,
	val statusCode: Int? = null,
)
