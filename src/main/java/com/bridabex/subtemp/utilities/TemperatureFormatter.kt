package com.bridabex.subtemp.utilities

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureOffset
import com.bridabex.temperature.models.TemperatureScale

import java.util.Locale

/**
 * When temperatureScale is not given, it is read from user defaults once, at construction, and is
 * not updated afterwards.
 */
class TemperatureFormatter(
    private val decimalPlaces: Int,
    val temperatureScale: TemperatureScale = TemperatureScale.scaleDefault(),
    includeDegree: Boolean = true,
    includeScale: Boolean = true
) {

    /** The unit of measurement to be displayed based on the provided temperature scale. */
    private val uom: String = if (includeScale) {
        // includeScale takes precedence: the scale text already carries the degree sign, so
        // includeDegree is ignored here.
        temperatureScale.stringWithDegree
    } else {
        // When both flags are false, the number is formatted with no unit suffix.
        if (includeDegree) getString(R.string.degree_symbol) else ""
    }

    /**
     * Formats a temperature's Float value in the given temperature scale and returns the
     * formatted string.
     *
     * @param temperature The Temperature object to format.
     * @return The formatted string.
     */
    fun format(temperature: Temperature): String {
        val temperatureAsFloat = temperature.floatValue(temperatureScale)
        return String.format(
            Locale.getDefault(),
            "%s%s",
            Utilities.localeDecimalFormatter(temperatureAsFloat, decimalPlaces),
            uom
        )
    }

    /**
     * Formats a temperature offset's Float value in the given temperature scale and returns the
     * formatted string.
     *
     * @param temperatureOffset The TemperatureOffset object to format.
     * @return The formatted string.
     */
    fun formatDistance(temperatureOffset: TemperatureOffset): String {
        // The when has no else branch, so adding a scale means adding a branch here before the
        // code will compile.
        val temperatureAsFloat = when (temperatureScale) {
            TemperatureScale.Fahrenheit -> temperatureOffset.fahrenheitValue
            TemperatureScale.Celsius -> temperatureOffset.celsiusOffSet
        }
        return String.format(
            Locale.getDefault(),
            "%s%s",
            Utilities.localeDecimalFormatter(temperatureAsFloat, decimalPlaces),
            uom
        )
    }
}
