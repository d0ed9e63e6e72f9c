/*
 * Request body that names a store key and an epoch date, both sent as strings.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncFreeUsersDownloadRequestBody(
    val storeKey: String,
    val epochDate: String
)
