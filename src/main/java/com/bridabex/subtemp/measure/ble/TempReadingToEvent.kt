/*
 * Maps DeviceValues to a ReceivedBleReading event carrying only its activeTemperature; other
 * device values are dropped at this step.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.temperature.models.Temperature

internal object TempReadingToEvent : Function1<DeviceValues, BlePopUpMeasureEvent.ReceivedBleReading<Temperature>> {
    override fun invoke(deviceValues: DeviceValues): BlePopUpMeasureEvent.ReceivedBleReading<Temperature> = BlePopUpMeasureEvent.ReceivedBleReading(deviceValues.activeTemperature)
}
