/*
 * Formats numbers with exactly decimalPlaces fraction digits and no grouping separators, reusing
 * one DecimalFormat built at construction.
 */
package com.bridabex.utils

import java.text.DecimalFormat
import java.text.NumberFormat

class FixedDecimalFormatter(private val decimalPlaces: Int) {
    /**
     * Equal minimum and maximum fraction digits pad and round alike: with 2 places, 1.5 gives
     * "1.50" and 1.234 gives "1.23".
     */
    private val numberFormat = (NumberFormat.getInstance(DefaultLocale) as DecimalFormat).apply {
        minimumFractionDigits = decimalPlaces
        maximumFractionDigits = decimalPlaces
        isGroupingUsed = false
    }

    fun format(value: Float): String = numberFormat.format(value)
    fun format(value: Double): String = numberFormat.format(value)
}
