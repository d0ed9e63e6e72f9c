package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.utilities.setGone

/**
 * Passes the flag through uninverted, unlike the visibility setters, which negate theirs.
 */
internal class LiveMeasuringLabelGoneSetter(private val liveLayoutView: LiveMeasureView) : (Boolean) -> Unit by {
    liveLayoutView.binding.txtLiveMeasuringLabel.setGone(it)
}

/** Writes slice 3 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber3: (LiveMeasureView) -> (Boolean) -> Unit = ::LiveMeasuringLabelGoneSetter
