/*
 * Reads the pending wait-for-temperature query out of a pH pop-up measurement state, as an
 * Optional measurement variable.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.utilities.MeasurementVariable
import org.notests.rxfeedback.Optional

object BlePHWaitTempQueryMapper:(BlePopUpMeasureState<Float>) -> Optional<MeasurementVariable>{
    override fun invoke(state: BlePopUpMeasureState<Float>): Optional<MeasurementVariable> =
        state.waitTempToStabilizeQuery
}
