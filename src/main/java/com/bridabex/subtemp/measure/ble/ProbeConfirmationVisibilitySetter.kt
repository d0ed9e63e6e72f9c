package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.utilities.setGone

/**
 * Negates the flag before setGone, unlike the uninverted label gone setter.
 */
internal class ProbeConfirmationVisibilitySetter(private val liveLayoutView: LiveMeasureView) : (Boolean) -> Unit by {
    liveLayoutView.binding.layoutLiveMeasurementConfirmProbeInserted.setGone(!it)
}

/** Writes slice 10 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber10: (LiveMeasureView) -> (Boolean) -> Unit = ::ProbeConfirmationVisibilitySetter
