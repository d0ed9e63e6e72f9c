/*
 * Searches the BLE state's readings for the first PHReadings and returns it as an Optional, None
 * when the state holds no pH reading.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.utilities.getAsOptional
import org.notests.rxfeedback.Optional

object PHReadingsFinderAgain:(BleState) -> Optional<PHReadings>{
    override fun invoke(bleState: BleState): Optional<PHReadings> =
        bleState.readings
            .find { it is PHReadings }
            .run { this as? PHReadings }
            .getAsOptional()
}
