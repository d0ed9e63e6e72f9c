/*
 * Acts as a predicate for Optional device readings: a present value is cast to Readings and passes
 * only when its date falls within the last periodInMillis, which is narrowed to Int before
 * millisAgo.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.ble.Readings
import com.bridabex.subtemp.utilities.millisAgo
import org.notests.rxfeedback.Optional

// Keeps empty readings and drops readings older than one polling period
class TempReadingsFilter(private val periodInMillis: Long) : (Optional<DeviceValues>) -> Boolean {
    override fun invoke(tempValue: Optional<DeviceValues>): Boolean {
        return when(tempValue){
            is Optional.None -> true
            is Optional.Some<*> -> (tempValue.data as Readings).date > periodInMillis.toInt().millisAgo()
        }
    }

}
