/*
 * Pairs the failing device with the thrown error in a DeviceError event, used by ConnectFeedback's
 * onErrorReturn.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleDevice

internal class ToDeviceErrorEvent(
        private val rxBleDevice: RxBleDevice
): (Throwable) -> BleEvent {
    override fun invoke(throwable: Throwable): BleEvent = BleEvent.DeviceError(rxBleDevice, throwable)
}
