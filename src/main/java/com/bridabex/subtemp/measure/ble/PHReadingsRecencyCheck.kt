/*
 * Decides whether a pH reading is fresh enough to use, with the time window fixed when the check
 * is constructed.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.utilities.millisAgo
import org.notests.rxfeedback.Optional

class PHReadingsRecencyCheck(private val periodInMillis: Long):(Optional<PHReadings>) -> Boolean{
    override fun invoke(it: Optional<PHReadings>): Boolean =
        when (it) {
            is Optional.Some<PHReadings> -> {
                // True when the reading's date is later than millisAgo of the period; a missing
                // reading (None) also passes.
                it.data.date > millisAgo(periodInMillis.toInt())
            }
            is Optional.None -> true
        }
}
