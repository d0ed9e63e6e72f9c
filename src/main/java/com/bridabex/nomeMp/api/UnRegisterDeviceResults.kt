/*
 * Holds the unregister reply's optional payload; every field defaults to null, so absent JSON keys
 * decode as null.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class UnRegisterDeviceResults(
    val code: Int? = null,
    val message: String? = null,
    val data: String? = null,
    val settingsArray: String? = null,
    val serialNumber: String? = null
)
