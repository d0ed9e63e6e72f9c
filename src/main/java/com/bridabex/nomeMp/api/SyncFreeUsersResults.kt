/*
 * Serializable free-user sync result; each list, errors included, is null when its key is missing.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncFreeUsersResults (
    val settingArray: List<SharedSettingJson>? = null,
    val newUserArray: List<FreeUser>? = null,
    val userRolesArray: List<UserRoleJson>? = null,
    val errors: List<Error>? = null
)
