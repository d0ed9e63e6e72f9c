/*
 * Same mapping: DeviceValues becomes a BleEvent.ReadDeviceValues event.
 */
package com.bridabex.subtemp.ble

object ValuesToReadEventAlt : (DeviceValues) -> BleEvent {
    override fun invoke(deviceValue: DeviceValues): BleEvent = BleEvent.ReadDeviceValues(deviceValue)
}
