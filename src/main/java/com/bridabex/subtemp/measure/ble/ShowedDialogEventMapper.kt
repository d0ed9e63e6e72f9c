package com.bridabex.subtemp.measure.ble

internal object ShowedDialogEventMapper : (Long) -> (BlePopUpMeasureEvent) {

  /**
   * The tick value is ignored; every tick becomes ShowedDialogAndTemperatureForSomeTime.
   */
  override fun invoke(tick: Long): BlePopUpMeasureEvent {
    return BlePopUpMeasureEvent.ShowedDialogAndTemperatureForSomeTime
  }

}
