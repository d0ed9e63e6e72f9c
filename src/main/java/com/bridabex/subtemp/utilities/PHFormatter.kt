/*
 * Formats pH readings to a fixed number of decimal places, two by default.
 */
package com.bridabex.subtemp.utilities

import androidx.compose.runtime.internal.StabilityInferred

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString

import java.util.Locale

@StabilityInferred(parameters = 0)
class PHFormatter(private val decimalPlaces: Int = 2) {

    /**
     * Returns the bare number with no label, using the shared locale-aware formatter.
     */
    fun format(pH: Float): String {
        return Utilities.localeDecimalFormatter(
            pH,
            decimalPlaces)
    }

    /**
     * Prefixes the ph_ string resource and a space, in the default locale.
     */
    fun formatLiveView(pH: Float): String {
        return String.format(
            Locale.getDefault(),
            "%s %s",
            getString(R.string.ph_),
            Utilities.localeDecimalFormatter(
                pH,
                decimalPlaces)
        )
    }
}
