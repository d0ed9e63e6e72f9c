/*
 * Maps every timer tick to the same ShowedDialogAndTemperatureForSomeTime event, ignoring the tick
 * value.
 */
package com.bridabex.subtemp.measure.ble

internal object ShowedDialogEventMapper : (Long) -> (BlePopUpMeasureEvent<Nothing>) {

  override fun invoke(tick: Long): BlePopUpMeasureEvent<Nothing> {
    return BlePopUpMeasureEvent.ShowedDialogAndTemperatureForSomeTime
  }

}
