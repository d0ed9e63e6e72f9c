/*
 * Builds the event that ends a pH measurement once readings have stabilized, turning the average
 * pH into a rounded number action value marked as measured by probe.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.PHReadings
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.roundWithDecimalPlaces
import org.notests.rxfeedback.Optional

class PHStabilizedEventMapper(private val measurementVariable: MeasurementVariable):(Float, Optional<PHReadings>) -> BlePopUpMeasureEvent<Float>{
    override fun invoke(averagePH: Float, readings: Optional<PHReadings>): BlePopUpMeasureEvent<Float> =
        BlePopUpMeasureEvent.MeasurementStabilized(
            value = (measurementVariable as MeasurementVariable.NUMBER).let {
                ActionValue.NUMBER(
                    number = averagePH.roundWithDecimalPlaces(it.decimalPlaces),
                    numberVariable = it
                )
            },
            measurementMethod = Constants.MeasurementMethod.PROBE
        )
}
