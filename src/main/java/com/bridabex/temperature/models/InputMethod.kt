/*
 * Three serializable constants, encoded by their own names since none has a SerialName.
 */
package com.bridabex.temperature.models

import kotlinx.serialization.Serializable

@Serializable
enum class InputMethod {
    Manual,
    Sensor,
    Thermometer
}
