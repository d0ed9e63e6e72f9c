/*
 * Serializable per-day entry for a session key, with enabled and removed flags.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SessionDaysJson (
    val sessionKey : String,
    val day : Int,
    val isEnabled : Boolean,
    val isRemoved : Boolean
)
