package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.rxfeedback.getAnimation
import com.bridabex.subtemp.utilities.setPlayingAnimation

/**
 * A null or -1 Int is still handed to getAnimation before setPlayingAnimation receives the result.
 */
internal class LiveMeasuringLabelAnimationSetter(private val liveLayoutView: LiveMeasureView) : (Int?) -> Unit by {
    liveLayoutView.binding.txtLiveMeasuringLabel.setPlayingAnimation(getAnimation(it))
}

/** Writes slice 2 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber2: (LiveMeasureView) -> (Int?) -> Unit = ::LiveMeasuringLabelAnimationSetter
