/*
 * Returns the state's waitTempToStabilizeQuery unchanged, so the Optional measurement variable,
 * whether Some or None, passes straight through.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.temperature.models.Temperature
import org.notests.rxfeedback.Optional

object MonitorBleTempFeedbackLambda : (BlePopUpMeasureState<Temperature>) -> Optional<MeasurementVariable> {

    override fun invoke(it: BlePopUpMeasureState<Temperature>): Optional<MeasurementVariable> {
        return it.waitTempToStabilizeQuery
    }

}
