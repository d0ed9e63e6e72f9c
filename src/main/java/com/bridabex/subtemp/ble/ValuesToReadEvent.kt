/*
 * Wraps a DeviceValues result in a ReadDeviceValues event.
 */
package com.bridabex.subtemp.ble

object ValuesToReadEvent : (DeviceValues) -> BleEvent {
    override fun invoke(deviceValue: DeviceValues): BleEvent = BleEvent.ReadDeviceValues(deviceValue)
}
