package com.bridabex.subtemp.measure.ble

/**
 * Reads the live value text from the state without transformation.
 */
private object ValueTextSelector : (BlePopUpMeasureState) -> String {

    override fun invoke(state: BlePopUpMeasureState): String =
        state.getTxtLiveMeasurementValue()

}
