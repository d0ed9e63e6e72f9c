package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView

/**
 * Writes the string into txtIdealTemperature, replacing the previous text on each call.
 */
internal class IdealTemperatureTextSetter(private val liveLayoutView: LiveMeasureView) : (String) -> Unit by {
    liveLayoutView.binding.txtIdealTemperature.setText(it)
}

/** Writes slice 6 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber6: (LiveMeasureView) -> (String) -> Unit = ::IdealTemperatureTextSetter
