/*
 * Maps each kind of connected measurement device to a stream of power-button-press events: two
 * probe types get BLE subscriptions decoded into press events, while the rest yield an empty
 * stream. The when has no else branch, so any new device kind needs its own branch here.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.ble.MeasurementDevice
import com.bridabex.temperature.models.Temperature
import io.reactivex.Observable
import io.reactivex.ObservableSource

object PowerButtonPressDeviceMapper:(MeasurementDevice) -> ObservableSource<out BlePopUpMeasureEvent<Temperature>>{
    override fun invoke(measurementDevice: MeasurementDevice): ObservableSource<out BlePopUpMeasureEvent<Temperature>> =
        when(measurementDevice){
            is MeasurementDevice.Blue2Device -> measurementDevice.run {
                // Indications on the temperature ASCII characteristic become strings, and only
                // those passing EndsWithSFilter become presses; the !! throws if that
                // characteristic is null.
                connection.setupIndication(blue2DeviceServices.temperatureAsciiCharacteristic!!.uuid)
                    .flatMap(TemperatureBytesToStringStream::invoke)
                    .filter(EndsWithSFilter::invoke)
                    .map(PowerButtonPressedFromString::invoke)
            }
            is MeasurementDevice.BlueThermDevice -> measurementDevice.run {
                // Notification bytes become shorts, and only those ShortIsOne accepts become
                // presses; the !! throws if the notifications characteristic is null.
                connection.setupNotification(blueThermDeviceServices.notificationsCharacteristic!!)
                    .flatMap(NotificationBytesToShortStream::invoke)
                    .filter(ShortIsOne::invoke)
                    .map(ShortToPowerButtonPressed::invoke)
            }
            is MeasurementDevice.GoTempDevice -> Observable.empty()
            // no power button feedback for the HannaPHMeter, just empty
            is MeasurementDevice.HannaPHMeter -> Observable.empty()
        }
}
