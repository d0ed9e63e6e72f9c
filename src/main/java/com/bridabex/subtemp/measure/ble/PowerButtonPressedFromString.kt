/*
 * Maps any string, whatever its content, to the single PowerButtonPressed event.
 */
package com.bridabex.subtemp.measure.ble

internal object PowerButtonPressedFromString : Function1<String, BlePopUpMeasureEvent.PowerButtonPressed> {
    override fun invoke(it: String): BlePopUpMeasureEvent.PowerButtonPressed = BlePopUpMeasureEvent.PowerButtonPressed
}
