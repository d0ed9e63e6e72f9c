/*
 * Holds one equipment's status as Gson maps it from JSON, and exposes only the latest food-zone
 * temperature and humidity.
 */
package com.bridabex.subtemp.gotemp360.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.temperature.models.Temperature

/**
 * The JSON key requiredAction fills _maintenantTypeString, not _requiredAction.
 */
data class EquipmentStatus(
    val equipmentKey: String,
    @field:Expose
    @field:SerializedName("health") private val _health: String,
    @field:Expose
    @field:SerializedName("reason") private val _reason: String,
    private val _requiredAction: String,
    @field:Expose
    @field:SerializedName("requiredAction") private val _maintenantTypeString: String,
    @field:Expose
    @field:SerializedName("variables") private val variables: GoTemp360MeasurementVariables
) {
    /**
     * Reads the last measurement from variables on every access; nothing is cached.
     */
    val foodZoneTemperature: GoTemp360Measurement<Temperature>
        get() = variables.foodZoneTemperature.lastMeasurement

    val humidity: GoTemp360Measurement<Float>
        get() = variables.foodZoneHumidity.lastMeasurement

}
