/*
 * Adapts a live measurement view into a Boolean callback that toggles its cancel button.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.utilities.setGone

internal class CancelButtonVisibility(
  val liveLayoutView: LiveMeasureView
) : (Boolean) -> (Unit) {

  override fun invoke(cancelBtnVisible: Boolean) {
    // The negated flag means setGone gets true exactly when the cancel button should not be
    // visible.
    liveLayoutView.binding.btnCancelLiveMeasurement.setGone(!cancelBtnVisible)
  }

}

/** Writes slice 1 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber1: (LiveMeasureView) -> (Boolean) -> Unit = ::CancelButtonVisibility
