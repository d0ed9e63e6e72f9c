/*
 * Lists how a step's value is entered, with serial names "1" to "3" as codes.
 */
package com.bridabex.nomeMp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StepInputMethod {
    @SerialName("1")
    Manual,
    @SerialName("2")
    Sensor,
    @SerialName("3")
    Thermometer
}
