/*
 * Picks the first DeviceValues among a BLE state's readings, skipping other reading types, and
 * wraps it as an Optional, which is None when no such reading exists.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.utilities.getAsOptional
import org.notests.rxfeedback.Optional

class TempReadingsSelector {
    companion object : (BleState) -> Optional<DeviceValues> {
        override fun invoke(bleState: BleState): Optional<DeviceValues> {
            return bleState.readings.toList().filterIsInstance<DeviceValues>().firstOrNull().getAsOptional()
        }

    }


}
