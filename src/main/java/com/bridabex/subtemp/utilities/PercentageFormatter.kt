/*
 * Formats a value to the given decimal places and appends a percent sign with no space. The % is
 * passed as an argument, so it needs no escaping in the pattern.
 */
package com.bridabex.subtemp.utilities

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Locale

@StabilityInferred(parameters = 0)
class PercentageFormatter(private val decimalPlaces: Int) {

    fun format(humidity: Float): String {
        return String.format(
            Locale.getDefault(),
            "%s%s", Utilities.localeDecimalFormatter(
                humidity,
                decimalPlaces),
            "%")

    }
}
