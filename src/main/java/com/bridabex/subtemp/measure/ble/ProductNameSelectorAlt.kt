package com.bridabex.subtemp.measure.ble

/**
 * Returns the same value as ProductNameSelector for every state.
 */
internal object ProductNameSelectorAlt : (BlePopUpMeasureState<*>) -> (String) {

  override fun invoke(state: BlePopUpMeasureState<*>): String {
    return state.txtLiveMeasurementProductName
  }

}

/** Slice 13 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector13: (BlePopUpMeasureState<*>) -> String = ProductNameSelectorAlt
