/*
 * Carries a login reply's stores, access rights, status and tokens, and turns itself back into
 * JSON text.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.defaultJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Every field has a default, so decoding still succeeds when the reply omits a key.
 */
@Serializable
data class LoginStoresResponse(
    val stores: JsonArray? = null,
    val masterAccessCode: Int = 0,
    val accessRights: JsonObject? = null,

    val statusCode: Int = 0,
    val token: String = "",
    val nomeToken: String = "",
    val nomeRefreshToken: String = "",

    val isMasterLocationCode: Boolean? = null,
){
    /**
     * Encodes through the shared defaultJson instance.
     */
    fun toJsonString(): String = defaultJson.encodeToString(serializer(), this)
}
