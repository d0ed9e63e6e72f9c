package com.bridabex.subtemp.measure.ble

/**
 * Reads the live value text from the state without transformation.
 */
private object ValueTextSelector : (BlePopUpMeasureState<*>) -> String {

    override fun invoke(state: BlePopUpMeasureState<*>): String =
        state.txtLiveMeasurementValue

}

/** Slice 15 of the live measurement view: read by showLiveMeasurementLayout. */
internal val liveStateSelector15: (BlePopUpMeasureState<*>) -> String = ValueTextSelector
