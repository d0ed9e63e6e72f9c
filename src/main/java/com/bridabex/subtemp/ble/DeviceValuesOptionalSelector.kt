/*
 * Finds the first reading in the state that is a DeviceValues, or null if there is none, and wraps
 * the result with getAsOptional.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.getAsOptional
import org.notests.rxfeedback.Optional

internal object DeviceValuesOptionalSelector : (BleState) -> Optional<DeviceValues> {
    override fun invoke(bleState: BleState): Optional<DeviceValues> {
        
        val readings = bleState.readings.find{ it is DeviceValues} as? DeviceValues
        
        return readings.getAsOptional()
    }
}
