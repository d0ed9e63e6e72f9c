/*
 * Finds, in the GATT services a device reports, the device information, temperature and battery
 * services, and the characteristics used from each, then holds them in one object. create matches
 * each service by comparing its uuid with a string constant converted through toUUID. Each
 * characteristic is then looked up only inside its own service. A missing service therefore leaves
 * all of its characteristics null, and a present service still gives null for any characteristic
 * it lacks. Callers must null-check every field before reading, writing or subscribing.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.bridabex.subtemp.utilities.toUUID

/**
 * Every parameter has the same nullable type and is filled by position in create, so the order of
 * parameters here and of the arguments there must stay in step.
 */
class Blue2DeviceServices(
    val deviceInfoService: BluetoothGattService?,
    val temperatureService: BluetoothGattService?,
    val batteryService: BluetoothGattService?,
    val manufacturerNameCharacteristic: BluetoothGattCharacteristic?,
    val modelNumberCharacteristic: BluetoothGattCharacteristic?,
    val serialNumberCharacteristic: BluetoothGattCharacteristic?,
    val firmwareVersionCharacteristic: BluetoothGattCharacteristic?,
    val temperatureAsciiCharacteristic: BluetoothGattCharacteristic?,
    val temperatureFloatCharacteristic: BluetoothGattCharacteristic?,
    val measurementScaleCharacteristic: BluetoothGattCharacteristic?,
    val measurementTimingCharacteristic: BluetoothGattCharacteristic?,
    val autoOffIntervalCharacteristic: BluetoothGattCharacteristic?,
    val disconnectPeripheralCharacteristic: BluetoothGattCharacteristic?,
    val autoOffCharacteristic: BluetoothGattCharacteristic?,
    val forceSleepCharacteristic: BluetoothGattCharacteristic?,
    val sleepTimeCharacteristic: BluetoothGattCharacteristic?,
    val batteryLevelCharacteristic: BluetoothGattCharacteristic?
) {
    /**
     * UUIDs are stored as strings and converted with toUUID at each lookup, so a malformed
     * constant fails only when create runs.
     */
    companion object {
        /**
         * The device information and battery UUIDs are in the Bluetooth base UUID form,
         * 0000xxxx-0000-1000-8000-00805f9b34fb.
         */
        const val SERVICE_DEVICE_INFO_UUID             = "0000180a-0000-1000-8000-00805f9b34fb"
        /**
         * The temperature service and its characteristics use full 128-bit UUIDs that are not in
         * the base UUID form.
         */
        const val SERVICE_TEMPERATURE_UUID             = "f2b32c77-ea68-464b-9cd7-a22cbffb98bd"
        const val SERVICE_BATTERY                      = "0000180f-0000-1000-8000-00805f9b34fb"

        /**
         * The first four characteristics are looked up under the device information service and
         * the last under the battery service. All the others belong to the temperature service.
         */
        const val CHARACTERISTIC_MANUFACTURER_NAME_UUID    = "00002a29-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_MODEL_NUMBER_UUID         = "00002a24-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_SERIAL_NUMBER_UUID        = "00002a25-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_FIRMWARE_VERSION_UUID     = "00002a26-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_TEMPERATURE_ASCII_UUID    = "78544003-4394-4fc2-8cfd-be6a00aa701b"
        const val CHARACTERISTIC_TEMPERATURE_FLOAT_UUID    = "fe50b198-5137-4b83-a266-6181e088d395"
        const val CHARACTERISTIC_MEASUREMENT_SCALE_UUID    = "28ef0770-3640-4565-a99b-d07cf6a9103f"
        const val CHARACTERISTIC_MEASUREMENT_TIMING_UUID   = "4134a840-cbfa-455a-a3a9-6b78cc64dc72"
        const val CHARACTERISTIC_AUTO_OFF_INTERVAL_UUID    = "7d53f0b7-33aa-4939-98c6-39fcd1fa9b06"
        const val CHARACTERISTIC_DISCONNECT_PERIPHERAL_UUID = "c717cbae-241c-4856-9829-a26351bae626"
        const val CHARACTERISTIC_AUTO_OFF_UUID             = "67586205-9cde-4b5c-a565-57197e3b7319"
        const val CHARACTERISTIC_FORCE_SLEEP_UUID          = "00eac458-637e-4055-8860-37733af65548"
        const val CHARACTERISTIC_SLEEP_TIME_UUID           = "fb441c3a-87fc-477d-9f53-7f1c53f0bb03"
        const val CHARACTERISTIC_BATTERY_LEVEL_UUID        = "00002a19-0000-1000-8000-00805f9b34fb"

        /**
         * An empty list, or one that lacks all three services, gives an object whose fields are
         * all null. No error is raised.
         */
        fun create(services: List<BluetoothGattService>): Blue2DeviceServices {
            // If two services share a uuid, firstOrNull takes the earlier one in the list.
            val deviceInfoService = services.firstOrNull { it.uuid == SERVICE_DEVICE_INFO_UUID.toUUID() }
            val temperatureService = services.firstOrNull { it.uuid == SERVICE_TEMPERATURE_UUID.toUUID() }
            val batteryService = services.firstOrNull { it.uuid == SERVICE_BATTERY.toUUID() }
            // Arguments are passed by position. Swapping two of them would still compile but would
            // store characteristics under the wrong names.
            return Blue2DeviceServices(
                deviceInfoService,
                temperatureService,
                batteryService,
                deviceInfoService?.getCharacteristic(CHARACTERISTIC_MANUFACTURER_NAME_UUID.toUUID()),
                deviceInfoService?.getCharacteristic(CHARACTERISTIC_MODEL_NUMBER_UUID.toUUID()),
                deviceInfoService?.getCharacteristic(CHARACTERISTIC_SERIAL_NUMBER_UUID.toUUID()),
                deviceInfoService?.getCharacteristic(CHARACTERISTIC_FIRMWARE_VERSION_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_TEMPERATURE_ASCII_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_TEMPERATURE_FLOAT_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_MEASUREMENT_SCALE_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_MEASUREMENT_TIMING_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_AUTO_OFF_INTERVAL_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_DISCONNECT_PERIPHERAL_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_AUTO_OFF_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_FORCE_SLEEP_UUID.toUUID()),
                temperatureService?.getCharacteristic(CHARACTERISTIC_SLEEP_TIME_UUID.toUUID()),
                batteryService?.getCharacteristic(CHARACTERISTIC_BATTERY_LEVEL_UUID.toUUID())
            )
        }
    }
}
