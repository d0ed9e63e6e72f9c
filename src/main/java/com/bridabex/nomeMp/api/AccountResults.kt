/*
 * Account details nested in a reply; absent accountId decodes as 0, absent code as null.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class AccountResults(
	val accountId: Int = 0,
	val name: String = "",
	val code: Int? = null,
)
