package com.bridabex.subtemp.measure.ble

/**
 * Returns the same value as ProductNameSelector for every state.
 */
internal object ProductNameSelectorAlt : (BlePopUpMeasureState) -> (String) {

  override fun invoke(state: BlePopUpMeasureState): String {
    return getTxtLiveMeasurementProductName(state)
  }

}
