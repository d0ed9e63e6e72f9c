/*
 * Writes a laser start or stop command to the measurement device's characteristic over BLE and
 * turns the outcome into events. A successful write emits no event, while a failure becomes a
 * single BleEvent.Error instead of ending the stream with an error.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.toUUID
import io.reactivex.ObservableSource

internal class Blue2LaserStartStopWriter(private val laserTimeResult : BleManager.Companion.LaserTimeResult, private val bytesToWrite : ByteArray) : (Long) -> ObservableSource<out BleEvent> {

    override fun invoke(it: Long): ObservableSource<out BleEvent> {
        val laserLabCharacteristic = "4134a840-cbfa-455a-a3a9-6b78cc64dc72".toUUID()

        val laserMeasurementDevice = laserTimeResult.measurementDevice

        val laserStartStopRequest = laserMeasurementDevice.connection.writeCharacteristic(laserLabCharacteristic, bytesToWrite)

        return laserStartStopRequest.toObservable()
            .flatMap(Blue2LaserWriteSuccessFunction::invoke)
            .onErrorResumeNext(Blue2LaserWriteErrorFunction::invoke)

    }
}
