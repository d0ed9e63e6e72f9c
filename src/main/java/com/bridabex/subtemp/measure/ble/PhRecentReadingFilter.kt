/*
 * Passes a pH reading only if it falls inside a configured recent period, and always lets an
 * absent reading through.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.utilities.millisAgo
import org.notests.rxfeedback.Optional

class PhRecentReadingFilter(private val periodInMillis: Long) : Function1<Optional<PHReadings>, Boolean> {
    override fun invoke(optionalPhReadings: Optional<PHReadings>) = when (optionalPhReadings) {
        is Optional.Some -> {
            val recencyMilliSeconds = periodInMillis.toInt().millisAgo()
            // The reading's date must be strictly after the cutoff that millisAgo returns; equal
            // dates fail.
            val deviceReadingRecent = optionalPhReadings.data.date > recencyMilliSeconds
            deviceReadingRecent
        }
        is Optional.None -> true
    }
}
