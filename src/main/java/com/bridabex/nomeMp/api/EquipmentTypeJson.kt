/*
 * Holds one equipment type decoded with kotlinx.serialization, including optional range limits,
 * image URL and inactivity period.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without defaults must be present when decoding; nullable ones fall back to null, and the
 * period comes from the inactivityPeriod key.
 */
@Serializable
data class EquipmentTypeJson (
    val key: String,
    val min: Float? = null,
    val max: Float? = null,
    val isEnabled: Boolean,
    val rangeType: String? = null,
    val isSenseSupported: Boolean,
    val name: String,
    val description: String,
    val imageUrl: String? = null,
    val isRemoved: Boolean,
    @SerialName("inactivityPeriod") val inactivityPeriodInMins: Int? = null
) {
}
