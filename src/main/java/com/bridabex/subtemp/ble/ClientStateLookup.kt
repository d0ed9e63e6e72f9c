/*
 * Ignores its Long argument and returns the current state of BleManager's shared RxBleClient.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleClient

internal object ClientStateLookup : (Long) -> RxBleClient.State {

        override fun invoke(it: Long): RxBleClient.State {
                return BleManager.rxBleClient.state
        }

}
