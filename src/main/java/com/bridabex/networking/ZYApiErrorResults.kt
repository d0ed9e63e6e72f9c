/*
 * Serializable holder for an error list that decodes as null when absent.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class ZYApiErrorResults(val errors: List<ZYApiError>? = null)
