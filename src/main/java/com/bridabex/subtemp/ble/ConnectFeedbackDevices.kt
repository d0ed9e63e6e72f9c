/*
 * Exposes BleManager's connectToBle extension as a plain function from BleState to a set of
 * devices.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleDevice

object ConnectFeedbackDevices : ((BleState) -> Set<RxBleDevice>) {
    override fun invoke(bleState: BleState): Set<RxBleDevice> {
        return with(BleManager) { bleState.connectToBle() }
    }
}
