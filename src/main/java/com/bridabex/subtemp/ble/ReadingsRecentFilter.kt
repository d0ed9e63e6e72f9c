/*
 * Predicate over an optional Readings that keeps recent readings and always keeps an empty
 * Optional.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.millisAgo

import org.notests.rxfeedback.Optional

class ReadingsRecentFilter(private val periodInMillis: Long) : (Optional<Readings>) -> Boolean {
    override fun invoke(it: Optional<Readings>): Boolean {
        // Some passes only when its date is greater than millisAgo of the period, which is first
        // converted to Int.
        return when (it) {
            is Optional.Some -> it.data.date > millisAgo(periodInMillis.toInt())
            is Optional.None -> true
        }
    }
}
