/*
 * Parses a readings string for the held device with phMeterReadings. The result is wrapped by
 * getAsOptional into an rxfeedback Optional.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.getAsOptional
import org.notests.rxfeedback.Optional

class ReadingsOptionalMapper(private val measurementDevice: MeasurementDevice) : (String) -> Optional<PHReadings> {
    override fun invoke(readingsString : String): Optional<PHReadings> = getAsOptional(
        phMeterReadings(readingsString, measurementDevice)
    )
}
