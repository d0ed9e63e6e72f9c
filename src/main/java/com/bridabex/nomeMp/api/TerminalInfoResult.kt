/*
 * Serializable result payload in which any field may be absent; a missing users becomes an empty
 * list, and the other missing fields become null.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class TerminalInfoResult(
    val accountId: Int? = null,
    val locationId: Int? = null,
    val noLoginRequired: Boolean? = null,
    val users: List<TerminalUserJson> = emptyList(),
    val code: Int? = null,
)
