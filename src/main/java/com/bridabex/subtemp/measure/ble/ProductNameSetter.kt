package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView

internal class ProductNameSetter(
  val liveLayoutView: LiveMeasureView
) : (String) -> (Unit) {

  /**
   * Any string is written as-is; an empty name leaves the text view blank.
   */
  override fun invoke(productName: String) {
    liveLayoutView.binding.txtLiveMeasurementProductName.text = productName
  }

}

/** Writes slice 12 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber12: (LiveMeasureView) -> (String) -> Unit = ::ProductNameSetter
