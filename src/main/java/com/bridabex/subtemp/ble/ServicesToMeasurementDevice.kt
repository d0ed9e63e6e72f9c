/*
 * Turns the GATT services found on a new connection into a MeasurementDevice stream, choosing a
 * device family from checks on the RxBleDevice. Each family wraps the raw service list in its own
 * services holder, reads identifying characteristics and zips those reads with the shared
 * BluetoothGatt observable into a combiner or mapper for that family. For two families a step must
 * finish before the reads start: GoTemp authenticates, and the Hanna pH meter is sent a text
 * command. An error from any read or step ends the returned stream.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGatt
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.bridabex.subtemp.utilities.toUUID
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Observables

/**
 * The connection and the BluetoothGatt observable queued by ConnectionToServicesFlow are shared by
 * every branch, and each branch subscribes to the gatt observable only through its zip.
 */
internal class ServicesToMeasurementDevice(
        private val rxBleDevice: RxBleDevice,
        private val connection: RxBleConnection,
        private val bluetoothGattObservable: Observable<BluetoothGatt>
) : (RxBleDeviceServices) -> ObservableSource<out MeasurementDevice> {


    /**
     * Branches are tried in order and the first matching check wins; a device that fails all three
     * checks is handled as BlueTherm.
     */
    override fun invoke(services: RxBleDeviceServices): Observable<out MeasurementDevice> =
            when {
                // The zip waits until all four string reads and the gatt observable have emitted,
                // then passes them to the combiner in argument order.
                rxBleDevice.isCooperAtkinsDevice() -> {
                    Blue2DeviceServices.create(services.bluetoothGattServices).let { deviceServices ->
                        Observable.zip(
                                BleManager.readCharacteristicString(connection, deviceServices.serialNumberCharacteristic),
                                BleManager.readCharacteristicString(connection, deviceServices.modelNumberCharacteristic),
                                BleManager.readCharacteristicString(connection, deviceServices.firmwareVersionCharacteristic),
                                BleManager.readCharacteristicString(connection, deviceServices.measurementScaleCharacteristic),
                                bluetoothGattObservable,
                                Blue2DeviceCombiner<String, String, String, String, BluetoothGatt, MeasurementDevice>(rxBleDevice, connection, deviceServices)
                        )
                    }
                }
                // andThen subscribes to the zipped reads only after authentication completes, so
                // if authentication fails no characteristic is read.
                rxBleDevice.isGoTempDevice() -> {
                    GoTempDeviceServices.create(services.bluetoothGattServices).let { deviceServices ->
                        Observable.zip(
                                BleManager.readGoTempCharacteristic(connection, deviceServices.serialNumberCharacteristic),
                                BleManager.readGoTempCharacteristic(connection, deviceServices.hardwareCharacteristic),
                                BleManager.readGoTempCharacteristic(connection, deviceServices.softwareCharacteristic),
                                bluetoothGattObservable,
                                GoTempDeviceCombiner<String, String, String, BluetoothGatt, MeasurementDevice>(rxBleDevice.macAddress, rxBleDevice, connection, deviceServices)
                        ).let { goTempObservable ->
                            with(BleManager) { deviceServices.authenticateDevice(connection, rxBleDevice) }
                                    .andThen(goTempObservable)
                        }
                    }
                }
                // The command bytes are written first; the notification setup, device-info parsing
                // and gatt zip start only after the write completes.
                rxBleDevice.isHannaPHMeter() -> {
                    BleHannaPHMeterServices(services.bluetoothGattServices).let { deviceServices ->
                        connection.setupNotification("6e400003-b5a3-f393-e0a9-e50e24dcca9e".toUUID())
                                .flatMap(DeviceInfoObservable(connection)::invoke)
                                .let { deviceInfoObservable ->
                                    Observables.zip(deviceInfoObservable, bluetoothGattObservable)
                                }
                                .map(HannaPHMeterMapper(rxBleDevice, connection, deviceServices)::invoke)
                                .let { phDeviceObservable ->
                                    "set setup Aoff disabled"
                                            .encodeToByteArray()
                                            .let { data ->
                                                connection.writeCharacteristic("6e400002-b5a3-f393-e0a9-e50e24dcca9e".toUUID(), data)
                                                        .ignoreElement()
                                                        .andThen(phDeviceObservable)
                                            }
                                }
                    }
                }
                else -> {
                    // The fallback reads hardware revision, firmware revision and serial number,
                    // in that order, and zips them with the gatt observable for the combiner.
                    BlueThermDeviceServices(services.bluetoothGattServices).let { deviceServices ->
                        Observable.zip(
                                BleManager.readCharacteristicString(connection, deviceServices.hardwareRevisionCharacteristic),
                                BleManager.readCharacteristicString(connection, deviceServices.firmwareRevisionCharacteristic),
                                BleManager.readCharacteristicString(connection, deviceServices.serialNumberCharacteristic),
                                bluetoothGattObservable,
                                BlueThermDeviceCombiner<String, String, String, BluetoothGatt, MeasurementDevice>(rxBleDevice, connection, deviceServices)
                        )
                    }
                }
            }
}
