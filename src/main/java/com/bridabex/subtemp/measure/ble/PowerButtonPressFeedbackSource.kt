/*
 * Supplies power-button-press events for the measurement pop-up by following the temperature
 * devices BleManager reports as connected and merging each device's press stream.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.temperature.models.Temperature
import io.reactivex.Observable

/**
 * flatMap subscribes to the press stream of each device as it is emitted; devices without button
 * feedback contribute empty streams and add nothing.
 */
object PowerButtonPressFeedbackSource: Function1<MeasurementVariable, Observable<BlePopUpMeasureEvent<Temperature>>> {
    override fun invoke(measurementVariable: MeasurementVariable): Observable<BlePopUpMeasureEvent<Temperature>> =
        BleManager.connectedTempDevice().flatMap(PowerButtonPressDeviceMapper::invoke)
}

/**
 * Power-button presses of the connected temperature probe, while the pop-up waits for them.
 */
internal fun detectPowerButtonPressAdaptor(measurementVariable: MeasurementVariable): Observable<BlePopUpMeasureEvent<Temperature>> =
    PowerButtonPressFeedbackSource(measurementVariable)
