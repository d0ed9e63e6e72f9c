/*
 * Sorts a float signal value into four levels, with lower bounds at -95, -110 and -125.
 */
package com.bridabex.subtemp.gotemp360.models

enum class SignalLevel {
    excellent, good, fair, weak;

    companion object {
        /**
         * For example, -100 gives good. NaN fails every comparison and so gives weak.
         */
        fun create(value: Float) = when {
            value >= -95 -> SignalLevel.excellent
            value >= -110 && value < -95 -> SignalLevel.good
            value >= -125 && value < -110 -> SignalLevel.fair
            else -> SignalLevel.weak
        }
    }
}
