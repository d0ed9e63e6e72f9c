/*
 * Decoded upload reply; UsersApi treats any status other than "succeeded" as failure.
 */
package com.bridabex.users.api

import kotlinx.serialization.Serializable

@Serializable
data class UploadUsersResponse(
    val message: String,
    val status: String,
    val statusCode: Int,
    val errorCode: Int
)
