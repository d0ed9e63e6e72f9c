/*
 * Gathers the services and characteristics this app uses into one object of nullable fields, built
 * through the create factory. create looks up three services by UUID in the discovered list, asks
 * each found service for its characteristics and passes everything to the constructor. A missing
 * service makes all its characteristics null, and the upgrade characteristics are built only when
 * the upgrade service is present.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.bridabex.subtemp.utilities.toUUID

/**
 * create fills these positionally; the characteristic fields share one type, so reordering
 * parameters without reordering create's arguments would swap values silently.
 */
class GoTempDeviceServices(
    val mainService: BluetoothGattService?,
    val deviceInfoService: BluetoothGattService?,
    val deviceUpgradeService: BluetoothGattService?,
    val notifyCharacteristic: BluetoothGattCharacteristic?,
    val startStopCharacteristic: BluetoothGattCharacteristic?,
    val softwareCharacteristic: BluetoothGattCharacteristic?,
    val serialNumberCharacteristic: BluetoothGattCharacteristic?,
    val hardwareCharacteristic: BluetoothGattCharacteristic?,
    val readDeviceKeyCharacteristic: BluetoothGattCharacteristic?,
    val writePasswordCharacteristic: BluetoothGattCharacteristic?,
    val deviceUpgradeCharacteristics: DeviceUpgradeCharacteristics?
) {
    companion object {
        const val CHARACTERISTICS_NOTIFY_UUID = "0000fff4-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTICS_STOP_START_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_FIRMWARE_UUID = "00002a26-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_HARDWARE_UUID = "00002a27-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_READ_KEY_UUID = "0000fff7-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_SERIAL_NUMBER_UUID = "00002a25-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_WRITE_KEY_UUID = "0000fff8-0000-1000-8000-00805f9b34fb"
        const val SERVICE_DEVICE_INFO_UUID = "0000180a-0000-1000-8000-00805f9b34fb"
        const val SERVICE_DEVICE_UPGRADE_UUID = "f000ffc0-0451-4000-b000-000000000000"
        const val SERVICE_MAIN_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"

        fun create(services: List<BluetoothGattService>): GoTempDeviceServices {
            // firstOrNull means the first of any duplicate UUIDs wins and an empty list gives
            // nulls; toUUID is re-run for each service compared.
            val mainService = services.firstOrNull { it.uuid == SERVICE_MAIN_UUID.toUUID() }
            val deviceInfoService = services.firstOrNull { it.uuid == SERVICE_DEVICE_INFO_UUID.toUUID() }
            val deviceUpgradeService = services.firstOrNull { it.uuid == SERVICE_DEVICE_UPGRADE_UUID.toUUID() }

            // The safe call gives null when the service was not found, and getCharacteristic gives
            // null when the service lacks that UUID.
            val notifyCharacteristic = mainService?.getCharacteristic(CHARACTERISTICS_NOTIFY_UUID.toUUID())
            val startStopCharacteristic = mainService?.getCharacteristic(CHARACTERISTICS_STOP_START_UUID.toUUID())
            val readDeviceKeyCharacteristic = mainService?.getCharacteristic(CHARACTERISTIC_READ_KEY_UUID.toUUID())
            val writePasswordCharacteristic = mainService?.getCharacteristic(CHARACTERISTIC_WRITE_KEY_UUID.toUUID())
            // softwareCharacteristic is filled from CHARACTERISTIC_FIRMWARE_UUID, so it holds
            // whatever the device exposes under that UUID.
            val softwareCharacteristic = deviceInfoService?.getCharacteristic(CHARACTERISTIC_FIRMWARE_UUID.toUUID())
            val serialNumberCharacteristic = deviceInfoService?.getCharacteristic(CHARACTERISTIC_SERIAL_NUMBER_UUID.toUUID())
            val hardwareCharacteristic = deviceInfoService?.getCharacteristic(CHARACTERISTIC_HARDWARE_UUID.toUUID())

            // An upgrade service with fewer than two characteristics makes create throw here
            // rather than return.
            val deviceUpgradeCharacteristics = deviceUpgradeService?.let { DeviceUpgradeCharacteristics(it) }

            return GoTempDeviceServices(
                mainService,
                deviceInfoService,
                deviceUpgradeService,
                notifyCharacteristic,
                startStopCharacteristic,
                softwareCharacteristic,
                serialNumberCharacteristic,
                hardwareCharacteristic,
                readDeviceKeyCharacteristic,
                writePasswordCharacteristic,
                deviceUpgradeCharacteristics
            )
        }
    }
}
