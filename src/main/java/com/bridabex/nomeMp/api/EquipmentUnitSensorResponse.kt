/*
 * Wraps a sensor API reply; only message may be absent from the JSON.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitSensorResponse(
    val results: EquipmentUnitSensorResults,
    val message: String = "",
    val status: String
)
