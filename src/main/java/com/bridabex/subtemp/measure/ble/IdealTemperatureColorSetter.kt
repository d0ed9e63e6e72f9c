package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.rxfeedback.getColor

/**
 * The Int is passed through getColor before becoming the text colour.
 */
internal class IdealTemperatureColorSetter(private val liveLayoutView: LiveMeasureView) : (Int) -> Unit by {
    liveLayoutView.binding.txtIdealTemperature.setTextColor(getColor(it))
}

/** Writes slice 5 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber5: (LiveMeasureView) -> (Int) -> Unit = ::IdealTemperatureColorSetter
