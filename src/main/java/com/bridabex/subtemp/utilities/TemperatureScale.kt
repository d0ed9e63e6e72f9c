/*
 * Reads the user's stored scale preference and maps it to a TemperatureScale, with only "F" or "f"
 * giving Fahrenheit.
 */
package com.bridabex.subtemp.utilities

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.temperature.models.TemperatureScale

/**
 * Get the temperature scale from user defaults.
 */
fun TemperatureScale.Companion.scaleDefault(): TemperatureScale {
    val defaults = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
    // Any other stored value, such as "C", falls through to Celsius.
    return if (defaults.temperatureScale() in listOf("F", "f")) {
        TemperatureScale.Fahrenheit
    } else {
        TemperatureScale.Celsius
    }
}
