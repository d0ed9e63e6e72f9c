/*
 * Builds a MeasurementStabilized event from a temperature value and the latest optional device
 * readings. The measurement method is PROBE only when the readings are present and report a
 * plugged thermocouple; a missing reading or a false flag gives INFRARED. averageTemp is passed to
 * Temperature directly.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.getValueOrNull
import com.bridabex.temperature.models.Temperature
import org.notests.rxfeedback.Optional

class TempStabilized {
    companion object : (Float, Optional<DeviceValues>) -> BlePopUpMeasureEvent<Temperature> {
        override fun invoke(
            averageTemp: Float,
            deviceReadings: Optional<DeviceValues>
        ): BlePopUpMeasureEvent<Temperature> {
          return  BlePopUpMeasureEvent.MeasurementStabilized(
                ActionValue.TEMPERATURE(Temperature(averageTemp)),
                if (deviceReadings.getValueOrNull()
                        ?.isThermocouplePlugged == true
                ) Constants.MeasurementMethod.PROBE else Constants.MeasurementMethod.INFRARED
            )
        }

    }
}
