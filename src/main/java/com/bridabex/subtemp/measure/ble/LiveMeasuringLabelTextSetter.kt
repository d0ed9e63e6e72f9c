package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView

/**
 * Replaces the measuring label's text on every call.
 */
internal class LiveMeasuringLabelTextSetter(private val liveLayoutView: LiveMeasureView) : (String) -> Unit by {
    liveLayoutView.binding.txtLiveMeasuringLabel.setText(it)
}

/** Writes slice 4 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber4: (LiveMeasureView) -> (String) -> Unit = ::LiveMeasuringLabelTextSetter
