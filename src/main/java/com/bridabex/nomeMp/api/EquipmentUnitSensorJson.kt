/*
 * Models one sensor linked to an equipment unit for kotlinx.serialization; sensorType and linkedOn
 * are converted through the custom serializers named in their annotations.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.data.SensorType
import com.bridabex.nomeMp.data.SensorTypeSerializer
import com.bridabex.nomeMp.utils.NomeDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class EquipmentUnitSensorJson(
    val key: String,
    val equipmentTypeUnitKey: String,
    val eui: String,
    @Serializable(with = SensorTypeSerializer::class)
    val sensorType: SensorType,
    val sensorTypeDescription: String,
    @Serializable(with = NomeDateStringSerializer::class)
    val linkedOn: Instant,
    val isRemoved: Boolean,
)
