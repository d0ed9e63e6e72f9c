/*
 * Holds a login type string and nullable permissions, read from JSON keys of matching names.
 */
package com.bridabex.subtemp.services.common.StoresResponse

import com.google.gson.annotations.SerializedName

data class AccessRights(
    @SerializedName("loginType")
    val loginType: String = "",
    @SerializedName("permissions")
    val permissions: Permissions?
)
