/*
 * Maps any short, whatever its value, to the single PowerButtonPressed event.
 */
package com.bridabex.subtemp.measure.ble

internal object ShortToPowerButtonPressed : Function1<Short, BlePopUpMeasureEvent.PowerButtonPressed> {
    override fun invoke(it: Short): BlePopUpMeasureEvent.PowerButtonPressed = BlePopUpMeasureEvent.PowerButtonPressed
}
