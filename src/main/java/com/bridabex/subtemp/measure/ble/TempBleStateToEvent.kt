/*
 * Wraps a connection flag unchanged in a BleStateChanged event, as the pH variant does.
 */
package com.bridabex.subtemp.measure.ble

internal object TempBleStateToEvent : Function1<Boolean, BlePopUpMeasureEvent.BleStateChanged> {
    override fun invoke(connected: Boolean): BlePopUpMeasureEvent.BleStateChanged = BlePopUpMeasureEvent.BleStateChanged(connected)
}
