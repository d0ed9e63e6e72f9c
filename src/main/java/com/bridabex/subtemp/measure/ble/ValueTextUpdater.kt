package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView

/**
 * Writes the given text into the live value view, replacing previous text.
 */
private class ValueTextUpdater(private val liveLayoutView: LiveMeasureView) : (String) -> Unit {

    override fun invoke(text: String) =
        liveLayoutView.binding.txtLiveMeasurementValue.setText(text)

}

/** Writes slice 15 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber15: (LiveMeasureView) -> (String) -> Unit = ::ValueTextUpdater
