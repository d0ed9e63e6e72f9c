/*
 * Formats a number to NUMBER's decimal places and appends its unit with no space.
 */
package com.bridabex.subtemp.utilities

fun MeasurementVariable.NUMBER.formatWithUnit(number: Float): String {
    val numberText = Utilities.localeDecimalFormatter(number, decimalPlaces)
    return "$numberText$unit"
}
