/*
 * Predicate over BleState that passes only while a DeviceValues source is reported connected.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.DeviceValues

object DeviceConnectedFilter : Function1<BleState, Boolean> {
    override fun invoke(it: BleState): Boolean {
        return it.isConnected(DeviceValues::class)
    }
}
