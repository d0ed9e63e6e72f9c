/*
 * Serializable error envelope pairing a status string with its error results.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class ZYApiErrorResponse(val status: String, val results: ZYApiErrorResults)
