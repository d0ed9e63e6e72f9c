package com.bridabex.subtemp.measure.ble

/**
 * Reads the product name for the live measurement popup from state.
 */
internal object ProductNameSelector : (BlePopUpMeasureState) -> (String) {

  override fun invoke(state: BlePopUpMeasureState): String {
    return getTxtLiveMeasurementProductName(state)
  }

}
