package com.bridabex.subtemp.measure.ble

/**
 * Passes the state's nullable visibility through unchanged, including null.
 */
private object LiveMeasurementTakeActionVisibleSelector : (BlePopUpMeasureState) -> Boolean? {

    override fun invoke(state: BlePopUpMeasureState): Boolean? = state.getLayoutLiveMeasurementTakeActionVisible()

}
