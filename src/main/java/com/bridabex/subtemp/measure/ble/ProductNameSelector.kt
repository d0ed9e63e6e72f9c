package com.bridabex.subtemp.measure.ble

/**
 * Reads the product name for the live measurement popup from state.
 */
internal object ProductNameSelector : (BlePopUpMeasureState<*>) -> (String) {

  override fun invoke(state: BlePopUpMeasureState<*>): String {
    return state.txtLiveMeasurementProductName
  }

}

/** Slice 12 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector12: (BlePopUpMeasureState<*>) -> String = ProductNameSelector
