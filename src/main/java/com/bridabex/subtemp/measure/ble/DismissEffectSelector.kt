/*
 * Reads a popup measurement state's pending wait-then-dismiss effect, returned unchanged as an
 * Optional.
 */
package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.Optional

internal object DismissEffectSelector : (BlePopUpMeasureState<*>) -> (Optional<*>) {

  override fun invoke(state: BlePopUpMeasureState<*>): Optional<*> {
    return state.waitThenDismissLiveMeasurementDialog
  }

}
