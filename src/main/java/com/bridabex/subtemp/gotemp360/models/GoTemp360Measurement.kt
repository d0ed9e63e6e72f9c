package com.bridabex.subtemp.gotemp360.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.temperature.models.Temperature
import java.util.Date

/** One measured value of an equipment variable and when it was taken. */
data class GoTemp360Measurement<T>(
    @field:Expose @field:SerializedName("value") val value: T,
    @field:Expose @field:SerializedName("date") val date: Date
)

/** A variable of the equipment status and its latest measurement. */
data class GoTemp360MeasurementVariable<T>(
    @field:Expose @field:SerializedName("lastMeasurement") val lastMeasurement: GoTemp360Measurement<T>
)

/** The variables an equipment status reports: food-zone temperature and humidity. */
data class GoTemp360MeasurementVariables(
    @field:Expose @field:SerializedName("foodZoneTemperature") val foodZoneTemperature: GoTemp360MeasurementVariable<Temperature>,
    @field:Expose @field:SerializedName("foodZoneHumidity") val foodZoneHumidity: GoTemp360MeasurementVariable<Float>
)
