/*
 * Serializable request body holding per-day entries, each enabling or disabling one session key on
 * a numbered day.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EnableDisableTempSessionsRequest(
    private val customTempSessionDay: List<TempSessionDaysSettings>
) {
    @Serializable
    data class TempSessionDaysSettings (
        private val sessionKey: String,
        private val day: Int,
        private val isEnabled: Boolean
    )
}
