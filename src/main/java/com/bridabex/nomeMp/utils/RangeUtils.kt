/*
 * Builds display strings for value ranges, treating an infinite bound as open-ended. Temperature
 * ranges are converted into the requested scale before the same formatting is applied.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.utils.FixedDecimalFormatter

object RangeUtils {

    fun range(low: Float, high: Float, decimalPlaces: Int, uom: String): String {
        val decimalPlaceFormatter = FixedDecimalFormatter(decimalPlaces)
        // Low is checked first, so when both bounds are infinite the Below branch is taken; a
        // finite pair repeats the unit after each bound.
        return if (low == Float.NEGATIVE_INFINITY) {
            "Below ${decimalPlaceFormatter.format(high)}${uom}"
        } else if (high == Float.POSITIVE_INFINITY) {
            "Above ${decimalPlaceFormatter.format(low)}${uom}"
        } else {
            "${decimalPlaceFormatter.format(low)}${uom} - ${decimalPlaceFormatter.format(high)}${uom}"
        }
    }


    /**
     * Both bounds go through Temperature(...).floatValue(scale) before formatting, and the scale's
     * degree string serves as the unit.
     */
    fun temperatureRange(low: Float, high: Float, decimalPlaces: Int, scale: TemperatureScale): String {
        return range(
            Temperature(low).floatValue(scale),
            Temperature(high).floatValue(scale),
            decimalPlaces,
            scale.stringWithDegree
        )
    }
}
