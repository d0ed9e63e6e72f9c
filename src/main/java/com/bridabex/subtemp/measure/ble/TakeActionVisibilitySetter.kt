package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.utilities.setGone

/**
 * Negates the flag like the probe confirmation setter, so it takes a visible-sense value.
 */
internal class TakeActionVisibilitySetter(private val liveLayoutView: LiveMeasureView) : (Boolean) -> Unit by {
    liveLayoutView.binding.layoutLiveMeasurementTakeAction.setGone(!it)
}

/** Writes slice 8 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber8: (LiveMeasureView) -> (Boolean) -> Unit = ::TakeActionVisibilitySetter
