package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.e_2

/**
 * Picks the wait-then-dismiss effect value out of the popup state.
 */
internal object DismissEffectSelector : (BlePopUpMeasureState) -> (e_2) {

  override fun invoke(state: BlePopUpMeasureState): e_2 {
    return getWaitThenDismissLiveMeasurementDialog(state)
  }

}
