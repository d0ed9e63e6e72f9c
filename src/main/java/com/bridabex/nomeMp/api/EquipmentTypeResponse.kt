/*
 * Decodes a shorter equipment type record; every key is required except inactivityPeriod, which
 * fills inactivityPeriodInMins or stays null.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EquipmentTypeResponse (
    val key: String,
    val name: String,
    val description: String,
    val isSenseSupported: Boolean,
    @SerialName("inactivityPeriod") val inactivityPeriodInMins: Int? = null
) {
}
