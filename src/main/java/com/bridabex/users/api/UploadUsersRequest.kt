/*
 * Body of the users upload POST, with the list under deviceUsersArray.
 */
package com.bridabex.users.api

import com.bridabex.users.api.models.UserJson
import kotlinx.serialization.Serializable

@Serializable
data class UploadUsersRequest(
    val deviceUsersArray: List<UserJson>,
)
