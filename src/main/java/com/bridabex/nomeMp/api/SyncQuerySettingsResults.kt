/*
 * Serializable sync payload with an optional code and settings list, plus users exposed through
 * UsersPullResponse.
 */
package com.bridabex.nomeMp.api

import com.bridabex.users.api.UsersPullResponse
import com.bridabex.users.api.models.UserJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncQuerySettingsResults(
    val code: Int? = null,
    @SerialName("settingsArray")
    val settings: List<NomeSettingJson>? = null,
    @SerialName("userArray")
    override val users: List<UserJson> = emptyList(),
) : UsersPullResponse
