/*
 * Wraps a connection flag unchanged in a BleStateChanged event for the BLE measure pop-up.
 */
package com.bridabex.subtemp.measure.ble

internal object PhBleStateToEvent : Function1<Boolean, BlePopUpMeasureEvent.BleStateChanged> {
    override fun invoke(connected: Boolean): BlePopUpMeasureEvent.BleStateChanged = BlePopUpMeasureEvent.BleStateChanged(connected)
}
