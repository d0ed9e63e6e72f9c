/*
 * Judges whether an Optional pH reading is recent, using a window in milliseconds given at
 * construction.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.utilities.millisAgo
import org.notests.rxfeedback.Optional

class PHReadingsRecencyCheckAgain(private val periodInMillis: Long):(Optional<PHReadings>) -> Boolean{
    override fun invoke(it: Optional<PHReadings>): Boolean =
        when (it) {
            is Optional.Some<PHReadings> -> {
                // A present reading passes only if its date is later than millisAgo(period); None
                // always passes.
                it.data.date > millisAgo(periodInMillis.toInt())
            }
            is Optional.None -> true
        }
}
