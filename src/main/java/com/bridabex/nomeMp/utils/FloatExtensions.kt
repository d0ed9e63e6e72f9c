/*
 * Temperature helpers that remove float noise from a Celsius value. They convert it to Fahrenheit,
 * round to two places, and convert back in whole hundredths of a degree.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

// Snaps a Celsius value whose Fahrenheit form is within rounding error of two decimals.
fun Float.correctedFahrenheitPrecisionLoss(): Float {
    val fahrenheitValue = Temperature(this).floatValue(TemperatureScale.Fahrenheit)
    val roundedToViewableValue = fahrenheitValue.roundWithDecimalPlaces(2)
    val difference = abs(roundedToViewableValue - fahrenheitValue)

    // The 0.001 tolerance marks the Fahrenheit value as float error around a two-decimal number;
    // larger gaps are treated as genuine and left alone.
    if (difference < 0.001) {
        val correctedCelsius = convertFahrenheitToCelsiusWithTwoDecimals(roundedToViewableValue)
        return correctedCelsius
    } else {
        return this
    }
}

fun convertFahrenheitToCelsiusWithTwoDecimals(fahrenheit: Float): Float {
    // Works in hundredths of a degree: 98.6 becomes 9860, minus 3200 gives 6660, times 5 gives
    // 33300, and dividing by 900 gives 37.0.
    return ((fahrenheit * 100).roundToInt() - 3200) * 5 / 900.0f
}

fun Float.roundWithDecimalPlaces(decimalPlaces: Int): Float {
    // decimalPlaces 2 gives a multiplier of 100, so 1.236 becomes roundToInt(123.6) = 124, and 124
    // / 100 = 1.24.
    val multiplier = 10.0.pow(decimalPlaces).roundToInt().toFloat()
    return (this * multiplier).roundToInt() / multiplier
}
