/*
 * Wraps a ready MeasurementDevice in a Connected event for the connect feedback stream.
 */
package com.bridabex.subtemp.ble

internal object ToConnectedEvent : (MeasurementDevice) -> BleEvent {
    override fun invoke(measurementDevice: MeasurementDevice): BleEvent = BleEvent.Connected(measurementDevice)
}
