package com.bridabex.subtemp.measure.ble

/**
 * Derives cancel-button visibility from the popup state through getBtnCancelVisible.
 */
internal object CancelVisibleSelector : (BlePopUpMeasureState) -> (Boolean) {

  override fun invoke(state: BlePopUpMeasureState): Boolean {
    return getBtnCancelVisible(state)
  }

}
