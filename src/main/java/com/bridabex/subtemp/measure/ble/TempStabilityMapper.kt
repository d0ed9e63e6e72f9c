/*
 * Maps a device reading to its active temperature in Celsius, paired with the reading's date.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.DeviceValues
import java.util.Date

object TempStabilityMapper : (DeviceValues) -> Pair<Float, Date> {

    override fun invoke(it: DeviceValues): Pair<Float, Date> {
        return it.activeTemperature.celsiusValue to it.date
    }

}
