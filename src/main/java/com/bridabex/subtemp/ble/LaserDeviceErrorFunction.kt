/*
 * Turns an error into one DeviceError event tagged with the measurement device's bleDevice, as a
 * one-item stream that then completes.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class LaserDeviceErrorFunction(private val measurementDevice : MeasurementDevice) : (Throwable) -> ObservableSource<out BleEvent> {

    override fun invoke(throwable: Throwable): ObservableSource<out BleEvent> {
        return Observable.just(BleEvent.DeviceError(measurementDevice.bleDevice, throwable))
    }

}
