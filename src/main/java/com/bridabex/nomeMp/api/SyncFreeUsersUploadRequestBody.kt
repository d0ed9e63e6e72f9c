/*
 * Serializable sync upload body holding new users, shared settings and user roles under a store
 * key.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncFreeUsersUploadRequestBody (
    private val storeKey: String,
    val newUserArray: List<FreeUser>,
    val settingArray: List<SharedSettingJson>,
    val userRolesArray: List<UserRoleJson>
) {
    /**
     * True if any one of the three lists has entries; the store key is not checked.
     */
    fun isNotEmpty(): Boolean {
        return newUserArray.isNotEmpty() || settingArray.isNotEmpty() || userRolesArray.isNotEmpty()
    }
}
