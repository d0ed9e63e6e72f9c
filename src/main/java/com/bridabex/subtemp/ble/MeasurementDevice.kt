/*
 * Bundles one connected BLE measurement device: the RxAndroidBle device and its connection, the
 * raw GATT handle, and hardware, firmware and serial strings, of which only firmwareVersion can be
 * reassigned later. The class is sealed, so a `when` over its four subclasses can be exhaustive.
 * Each subclass passes the common values through to the base constructor and adds its own services
 * object; GoTempDevice also carries a flag and Blue2Device a temperature scale string.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGatt

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

import kotlin.reflect.KClass

/**
 * supportedReadingTypes is computed once, inside this base constructor, from bleDevice, so it
 * stays fixed for the object's lifetime even if firmwareVersion is later changed.
 */
sealed class MeasurementDevice(
    val bleDevice: RxBleDevice,
    val connection: RxBleConnection,
    val bluetoothGatt: BluetoothGatt,
    val hardwareVersion: String?,
    var firmwareVersion: String?,
    val serialNumber: String?
) {

    /**
     * Supported types of readings of this device
     */
    val supportedReadingTypes: List<KClass<out Readings>> = bleDevice.readingTypes()

    /**
     * [MeasurementDevice] implementation for [GoTemp] thermometers
     */
    class GoTempDevice(
        bleDevice: RxBleDevice,
        rxBleConnection: RxBleConnection,
        bluetoothGatt: BluetoothGatt,
        hardwareVersion: String?,
        firmwareVersion: String?,
        serialNumber: String?,
        val isShittyDevice: Boolean,
        val goTempDeviceServices: GoTempDeviceServices


    ) : MeasurementDevice(bleDevice, rxBleConnection, bluetoothGatt, hardwareVersion, firmwareVersion, serialNumber)

    /**
     * [MeasurementDevice] implementation for [Blue2Therm] thermometers
     */
    class Blue2Device(
        bleDevice: RxBleDevice,
        rxBleConnection: RxBleConnection,
        bluetoothGatt: BluetoothGatt,
        hardwareVersion: String?,
        firwareVersion: String?,
        serialNumber: String?,
        val tempScale: String?,
        val blue2DeviceServices: Blue2DeviceServices
    ) : MeasurementDevice(bleDevice, rxBleConnection, bluetoothGatt, hardwareVersion, firwareVersion, serialNumber)

    /**
     * [MeasurementDevice] implementation for [BlueTherm] thermometers
     */
    class BlueThermDevice(
        bleDevice: RxBleDevice,
        rxBleConnection: RxBleConnection,
        bluetoothGatt: BluetoothGatt,
        hardwareVersion: String?,
        firmwareVersion: String?,
        serialNumber: String?,
        val blueThermDeviceServices: BlueThermDeviceServices
    ) : MeasurementDevice(bleDevice, rxBleConnection, bluetoothGatt, hardwareVersion, firmwareVersion, serialNumber)

    /**
     * [MeasurementDevice] implementation for [HannaPHMeter]
     */
    class HannaPHMeter(
        bleDevice: RxBleDevice,
        rxBleConnection: RxBleConnection,
        bluetoothGatt: BluetoothGatt,
        hardwareVersion: String?,
        firmwareVersion: String?,
        serialNumber: String?,
        val hannaPHMeterServices: BleHannaPHMeterServices
    ) : MeasurementDevice(bleDevice, rxBleConnection, bluetoothGatt, hardwareVersion, firmwareVersion, serialNumber)
}
