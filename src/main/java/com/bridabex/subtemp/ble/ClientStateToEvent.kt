/*
 * Wraps an RxBleClient state in a BleClientStateUpdated event, so client states can flow on as
 * BleEvent values.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleClient

internal object ClientStateToEvent : (RxBleClient.State) -> BleEvent {

        override fun invoke(it: RxBleClient.State): BleEvent {
                return BleEvent.BleClientStateUpdated(it)
        }

}
