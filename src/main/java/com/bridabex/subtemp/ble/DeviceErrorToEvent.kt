/*
 * Replaces any error from one device's stream with a single DeviceError event tagged with that
 * device's bleDevice.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

class DeviceErrorToEvent(private val measurementDevice: MeasurementDevice) : (Throwable) -> ObservableSource<out BleEvent> {
    /**
     * just emits once and completes, so the failed stream ends quietly.
     */
    override fun invoke(error: Throwable): ObservableSource<out BleEvent> =
        Observable.just(BleEvent.DeviceError(measurementDevice.bleDevice, error))
}
