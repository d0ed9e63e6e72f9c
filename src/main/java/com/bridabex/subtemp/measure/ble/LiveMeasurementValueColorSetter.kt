package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.rxfeedback.getColor

/**
 * Applies getColor to the Int before setting the live value's text colour.
 */
internal class LiveMeasurementValueColorSetter(private val liveLayoutView: LiveMeasureView) : (Int) -> Unit by {
    liveLayoutView.binding.txtLiveMeasurementValue.setTextColor(getColor(it))
}

/** Writes slice 9 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber9: (LiveMeasureView) -> (Int) -> Unit = ::LiveMeasurementValueColorSetter
