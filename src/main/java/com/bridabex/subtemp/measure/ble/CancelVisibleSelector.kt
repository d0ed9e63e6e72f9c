package com.bridabex.subtemp.measure.ble

/**
 * Derives cancel-button visibility from the popup state through getBtnCancelVisible.
 */
internal object CancelVisibleSelector : (BlePopUpMeasureState<*>) -> (Boolean) {

  override fun invoke(state: BlePopUpMeasureState<*>): Boolean {
    return state.btnCancelVisible
  }

}

/** Slice 1 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector1: (BlePopUpMeasureState<*>) -> Boolean = CancelVisibleSelector
