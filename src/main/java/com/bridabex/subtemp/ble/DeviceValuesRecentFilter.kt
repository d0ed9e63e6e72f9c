/*
 * Predicate over an optional DeviceValues that keeps recent values and always keeps an empty
 * Optional.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.millisAgo

import org.notests.rxfeedback.Optional

class DeviceValuesRecentFilter(private val periodInMillis: Long) : (Optional<DeviceValues>) -> Boolean {
    override fun invoke(it: Optional<DeviceValues>): Boolean {
        // Some passes only when its date is greater than millisAgo of the period, which is first
        // converted to Int.
        return when (it) {
            is Optional.Some -> it.data.date > millisAgo(periodInMillis.toInt())
            is Optional.None -> true
        }
    }
}
