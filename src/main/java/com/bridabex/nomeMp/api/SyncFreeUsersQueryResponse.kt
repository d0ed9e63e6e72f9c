/*
 * Query reply with a status string; results becomes null when it is omitted from the JSON.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncFreeUsersQueryResponse(
    val status: String,
    val results: SyncFreeUsersResults? = null
)
