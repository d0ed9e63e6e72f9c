/*
 * Serializable body of three required fields; none has a default, so each must be supplied.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitSensorBody(
    val equipmentTypeUnitKey: String,
    val sensorEui: String,
    val sensorType: Int
)
