/*
 * Serializable request body pairing each task key with the enabled state to set.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EnableDisableTaskRequest(
    val tasks: List<EnableDisableTaskBody> = emptyList()
) {
    @Serializable
    data class EnableDisableTaskBody(
        val key: String,
        val enabled: Boolean
    )
}
