package com.bridabex.subtemp.measure.ble

/**
 * Reads the task name text from the state without transformation.
 */
private object TaskNameSelector : (BlePopUpMeasureState) -> String {

    override fun invoke(state: BlePopUpMeasureState): String =
        state.getTxtLiveMeasurementTaskName()

}
