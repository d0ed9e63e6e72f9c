package com.bridabex.subtemp.measure.ble

/**
 * Passes the state's visibility through unchanged.
 */
private object LiveMeasurementTakeActionVisibleSelector : (BlePopUpMeasureState<*>) -> Boolean {

    override fun invoke(state: BlePopUpMeasureState<*>): Boolean = state.layoutLiveMeasurementTakeActionVisible

}

/** Slice 8 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector8: (BlePopUpMeasureState<*>) -> Boolean = LiveMeasurementTakeActionVisibleSelector
