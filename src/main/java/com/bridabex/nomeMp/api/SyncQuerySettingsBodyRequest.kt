/*
 * Serializable sync request body; epochDate defaults to "0" when callers omit it.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncQuerySettingsBodyRequest(
    val epochDate: String = "0",
    val includeRemaining: Boolean,
    val includeAppCreatedUsers: Boolean
)
