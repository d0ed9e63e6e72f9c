/*
 * Token response that Gson maps from the named JSON keys; @field: puts each annotation on the
 * backing field, where Gson reads it.
 */
package com.bridabex.subtemp.services.imagerecognition.responsebody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessToken (
        @field:Expose @SerializedName("access_token") val accessToken: String,
        @field:Expose @SerializedName("token_type") val tokenType: String,
        @field:Expose @SerializedName("expires_in") val expiresIn: Long,
        @field:Expose @SerializedName("utcNowTimestamp") val utcNowTimestamp: Long
)
