package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.utilities.setGone

/**
 * Hides or shows imgInRangeCheck from the BLE in-range flag.
 */
internal class InRangeCheckVisibility(
  val liveLayoutView: LiveMeasureView
) : (Boolean) -> (Unit) {

  override fun invoke(bleInRange: Boolean) {
    // Negated, so setGone receives true when the device is out of range.
    liveLayoutView.binding.imgInRangeCheck.setGone(!bleInRange)
  }

}

/** Writes slice 7 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber7: (LiveMeasureView) -> (Boolean) -> Unit = ::InRangeCheckVisibility
