package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView

/**
 * Writes the given text into the task name view, replacing previous text.
 */
private class TaskNameTextUpdater(private val liveLayoutView: LiveMeasureView)  : (String) -> Unit {

    override fun invoke(text: String) =
        liveLayoutView.binding.txtLiveMeasurementTaskName.setText(text)

}

/** Writes slice 14 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber14: (LiveMeasureView) -> (String) -> Unit = ::TaskNameTextUpdater
