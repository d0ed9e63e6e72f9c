/*
 * Defines every event type the BLE layer passes around, covering scanning, connecting, read and
 * auto-connect toggles, device naming, readings, firmware programming progress, client state and
 * errors. Because the class is sealed, a `when` over BleEvent can handle every case without an
 * else branch. Most cases are data classes, so equality comes from their properties; Scan,
 * Connect, Bonded and the timeout event are plain classes compared by identity, and
 * FinishedScanning and StartedScanning are singletons.
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass

sealed class BleEvent {
    class Scan : BleEvent()

    /**
     * Not a data class, so two Connect events for the same device are unequal; toString prints the
     * class name and MAC address.
     */
    class Connect(val rxBleDevice: RxBleDevice) : BleEvent() {
        override fun toString(): String {
            return Connect::class.java.simpleName + " " + rxBleDevice.macAddress
        }
    }

    data class EnableOrDisableRead(val readingTypes: Map<KClass<out Readings>, Boolean>) : BleEvent() {
        /**
         * Wraps a single reading type and flag in a one-entry map, e.g. (X::class, true) becomes
         * mapOf(X::class to true).
         */
        constructor(readingType: KClass<out Readings>, enableRead: Boolean) : this(mapOf(readingType to enableRead))
    }

    data class EnableOrDisableAutoConnect(val rxBleDevice: RxBleDevice, val enable: Boolean) : BleEvent()
    data class EnableOrDisableContinuousScan(val enable: Boolean) : BleEvent()

    data class ChangePeripheralDisplayName(val newName: String, val macAddress: String) : BleEvent()


    data class Disconnect(val rxBleDevice: RxBleDevice) : BleEvent()

    data class FoundDevices(val scanResults:  List<ScanResult>) : BleEvent() {
        override fun toString(): String {
            val builder = StringBuilder()
            builder.append("[")
            for (scanResult in scanResults) {
                // Each result contributes its name from BleManager.getDeviceName and its MAC
                // address, all enclosed in brackets after the "FoundDevices:" prefix.
                builder.append("{ ${BleManager.getDeviceName(scanResult.bleDevice)},${scanResult.bleDevice.macAddress}")
            }
            return "FoundDevices: ${builder.append("]")}"
        }
    }

    data class SubscribedToConnection(val connectionDisposable: Disposable) : BleEvent()
    class Bonded : BleEvent()
    data class Connected(val measurementDevice: MeasurementDevice) : BleEvent()

    data class ReadDeviceValues(val deviceReadings: Readings) : BleEvent()

    data class DeviceError(val rxBleDevice: RxBleDevice, val throwable: Throwable) : BleEvent()
    data class Error(val throwable: Throwable) : BleEvent()

    object FinishedScanning : BleEvent()
    object StartedScanning :  BleEvent()


    data class OnAppLifeCycle(val resumed: Boolean) : BleEvent()

    data class StartedProgramming(val measurementDevice: MeasurementDevice) : BleEvent()
    data class FinishedProgramming(val measurementDevice: MeasurementDevice, val newFirmware: String) : BleEvent()
    data class StoppedProgramming(val measurementDevice: MeasurementDevice) : BleEvent()


    class DidNotConnectToReadingTypeAfterTimeout(val readingType: KClass<out Readings>) : BleEvent()

    data class BleClientStateUpdated(val state: RxBleClient.State) : BleEvent()
}
