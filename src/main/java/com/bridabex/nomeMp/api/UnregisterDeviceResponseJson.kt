/*
 * Wraps UnRegisterDeviceResults in the unregister reply; status has no default, so JSON without it
 * fails to decode.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class UnregisterDeviceResponseJson (
    val results: UnRegisterDeviceResults? = null,
    val message: String? = null,
    val status: NomeApiStatus,
    val statusCode: Int? = null
)
