/*
 * Extracts the first PHReadings entry from a BleState's readings and wraps it as an Optional.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.utilities.getAsOptional
import org.notests.rxfeedback.Optional

object PhReadingsOptional : Function1<BleState, Optional<PHReadings>> {
    override fun invoke(bleState: BleState): Optional<PHReadings> {
        // If several PHReadings are present, only the first in list order is kept.
        val maybePhReadings = bleState.readings
            .filterIsInstance<PHReadings>()
            .firstOrNull()

        return maybePhReadings.getAsOptional()
    }
}
