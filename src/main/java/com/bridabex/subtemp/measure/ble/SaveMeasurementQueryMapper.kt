/*
 * Returns the state's saveMeasurementQuery Optional unchanged, reading nothing else from the
 * state.
 */
package com.bridabex.subtemp.measure.ble

import org.notests.rxfeedback.Optional

private object SaveMeasurementQueryMapper : (BlePopUpMeasureState<*>) -> Optional<*> {

    override fun invoke(state: BlePopUpMeasureState<*>): Optional<*> = state.saveMeasurementQuery

}
