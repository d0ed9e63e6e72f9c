/*
 * Turns a LaserTimeResult into an Observable of BleEvent that switches a device's laser or
 * measurement on or off, with one branch per device type. GoTemp and Blue2 repeat a write on a
 * timer through switchMap, so each tick cancels a write still pending from the tick before.
 * BlueTherm emits nothing. The Hanna pH meter sends a single text command, and its errors are
 * handed to LaserDeviceErrorFunction.
 */
package com.bridabex.subtemp.ble

import java.util.concurrent.TimeUnit
import io.reactivex.Observable

object TurnLaserOnMapper : (BleManager.Companion.LaserTimeResult) -> Observable<BleEvent> {
        override fun invoke(laserTimeResult: BleManager.Companion.LaserTimeResult): Observable<BleEvent> {
            return when (val measurementDevice = laserTimeResult.measurementDevice) {
                is MeasurementDevice.GoTempDevice -> {
                    // toByte keeps only the low 8 bits, so a valueToWrite of 1 becomes the single
                    // byte 0x01.
                    val value = byteArrayOf(laserTimeResult.valueToWrite.toByte())
                    //repeat the write action every laserTime seconds, starting immediately
                    Observable.interval(0, laserTimeResult.laserTime, TimeUnit.SECONDS).switchMap(LaserStartStopWriter(laserTimeResult, value)::invoke)
                }
                is MeasurementDevice.Blue2Device -> {

                    // Blue2 always writes 1, whatever valueToWrite holds.
                    val value = byteArrayOf(1)
                    //repeat the write action every second
                    Observable.interval(0, 1, TimeUnit.SECONDS).switchMap(Blue2LaserStartStopWriter(laserTimeResult, value)::invoke)
                }
                is MeasurementDevice.BlueThermDevice -> Observable.empty()
                is MeasurementDevice.HannaPHMeter -> {
                    val measurementCharacteristic = measurementDevice.hannaPHMeterServices.characteristicData
                    // Only a valueToWrite of 1 selects "set meas on"; 0 or any other value sends
                    // "set meas off".
                    val strord = if (laserTimeResult.valueToWrite == 1) {
                        "set meas on"
                    } else {
                        "set meas off"
                    }
                    val str = strord.encodeToByteArray()
                    // The !! runs while invoke builds the chain, so a null characteristic throws
                    // right away instead of reaching onErrorResumeNext.
                    return measurementDevice.connection.writeCharacteristic(measurementCharacteristic!!, str)
                        .toObservable()
                        .flatMap(LaserEmptyFunction::invoke)
                        .onErrorResumeNext(LaserDeviceErrorFunction(measurementDevice)::invoke)
                }

            }
        }


}
