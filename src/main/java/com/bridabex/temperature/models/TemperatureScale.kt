/*
 * Two serializable scales encoded as "F" and "C". serialName repeats those strings by hand, so a
 * change to a SerialName must be copied into it.
 */
package com.bridabex.temperature.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TemperatureScale {
    @SerialName("F")
    Fahrenheit,

    @SerialName("C")
    Celsius;

    val serialName: String
        get() = when (this) {
            Fahrenheit -> "F"
            Celsius -> "C"
        }

    val stringWithDegree: String
        get() = when (this) {
            Fahrenheit -> "°F"
            Celsius -> "°C"
        }
}
