/*
 * Turns a pH reading into the value-date pair that buffer checks take.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.PHReadings
import java.util.Date

object PHReadingsToPair:(PHReadings) -> Pair<Float,Date>{
    override fun invoke(readings: PHReadings): Pair<Float, Date> =
        readings.value to readings.date
}
