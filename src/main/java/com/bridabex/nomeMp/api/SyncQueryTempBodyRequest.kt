/*
 * Serializable request body holding an epochDate string, which defaults to "0" when not given, and
 * an includeRemaining flag.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncQueryTempBodyRequest(
    val epochDate: String = "0",
    val includeRemaining: Boolean,
)
