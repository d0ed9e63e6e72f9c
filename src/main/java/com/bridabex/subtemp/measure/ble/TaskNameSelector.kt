package com.bridabex.subtemp.measure.ble

/**
 * Reads the task name text from the state without transformation.
 */
private object TaskNameSelector : (BlePopUpMeasureState<*>) -> String {

    override fun invoke(state: BlePopUpMeasureState<*>): String =
        state.txtLiveMeasurementTaskName

}

/** Slice 14 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector14: (BlePopUpMeasureState<*>) -> String = TaskNameSelector
