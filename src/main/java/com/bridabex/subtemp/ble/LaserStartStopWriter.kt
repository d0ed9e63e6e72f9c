/*
 * Writes the given bytes to one fixed characteristic on the laser result's device connection each
 * time it is invoked, ignoring the Long argument. A successful write emits no event, and a failed
 * write becomes a single BleEvent.Error, so a write error reaches subscribers as an event rather
 * than as a stream error.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.toUUID
import io.reactivex.ObservableSource

internal class LaserStartStopWriter(private val laserTimeResult : BleManager.Companion.LaserTimeResult, private val bytesToWrite : ByteArray) : (Long) -> ObservableSource<out BleEvent> {

    override fun invoke(it: Long): ObservableSource<out BleEvent> {

        ZYLog.logNoFormat("BLE Writing ${laserTimeResult.valueToWrite} to start stop")

        val laserLabCharacteristic = "0000fff1-0000-1000-8000-00805f9b34fb".toUUID()

        val laserMeasurementDevice = laserTimeResult.measurementDevice

        val laserStartStopRequest = laserMeasurementDevice.connection.writeCharacteristic(laserLabCharacteristic, bytesToWrite)

        return laserStartStopRequest.toObservable()
            .flatMap(LaserWriteSuccessFunction::invoke)
            .onErrorResumeNext(LaserWriteErrorFunction::invoke)

    }
}
