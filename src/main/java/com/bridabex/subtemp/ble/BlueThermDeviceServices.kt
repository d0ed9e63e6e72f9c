/*
 * Resolves, from a list of discovered GATT services, the services and characteristics named in the
 * companion object, each as a nullable property computed once when the object is built. Each
 * property initializer calls findService or findCharacteristic, which parse a constant UUID string
 * and match it against the list. A service that is absent yields null, and every characteristic
 * looked up through it is then null as well, so callers must check each property before use.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.bridabex.subtemp.utilities.toUUID

class BlueThermDeviceServices(val services: List<BluetoothGattService>) {

    /**
     * Properties initialize in declaration order, so each service must stay above the
     * characteristics that read it; moved below them, it would still be null when they run and
     * they would all resolve to null without any error.
     */
    val deviceInfoService = findService(SERVICE_DEVICE_INFO)

    val modelNumberCharacteristic = findCharacteristic(deviceInfoService, CHARACTERISTIC_MODEL_NUMBER)
    val serialNumberCharacteristic = findCharacteristic(deviceInfoService, CHARACTERISTIC_SERIAL_NUMBER)
    val firmwareRevisionCharacteristic = findCharacteristic(deviceInfoService, CHARACTERISTIC_FIRMWARE_REVISION)
    val hardwareRevisionCharacteristic = findCharacteristic(deviceInfoService, CHARACTERISTIC_HARDWARE_REVISION)
    val softwareRevisionCharacteristic = findCharacteristic(deviceInfoService, CHARACTERISTIC_SOFTWARE_REVISION)
    val manufacturerNameCharacteristic = findCharacteristic(deviceInfoService, CHARACTERISTIC_MANUFACTURER_NAME)

    val batteryService = findService(SERVICE_BATTERY)
    val batteryCharacteristic = findCharacteristic(batteryService, CHARACTERISTIC_BATTERY)

    val genericAccessService = findService(SERVICE_GENERIC_ACCESS)
    val genericAccessCharacteristic = findCharacteristic(genericAccessService, CHARACTERISTIC_GENERIC_ACCESS)

    /**
     * None of these lookups is required to succeed, so a device lacking one characteristic leaves
     * just that property null while the others still resolve.
     */
    val privateService = findService(SERVICE_PRIVATE)
    val sensorOneReadingCharacteristic = findCharacteristic(privateService, CHARACTERISTIC_SENSOR_ONE_READING)
    val notificationsCharacteristic = findCharacteristic(privateService, CHARACTERISTIC_NOTIFICATIONS)
    val sensorOneSettingsCharacteristic = findCharacteristic(privateService, CHARACTERISTIC_SENSOR_ONE_SETTINGS)
    val instrumentSettingsCharacteristic = findCharacteristic(privateService, CHARACTERISTIC_INSTRUMENT_SETTINGS)
    val trimSettingsCharacteristic = findCharacteristic(privateService, CHARACTERISTIC_TRIM_SETTINGS)

    /**
     * Returns the first service whose UUID equals the parsed one, so with duplicate UUIDs the
     * earlier entry wins; no match or an empty list gives null.
     */
    private fun findService(uuid: String): BluetoothGattService? {
        val u = uuid.toUUID()
        return services.firstOrNull { it.uuid == u }
    }

    /**
     * Scans the service's characteristic list rather than asking the service for a single UUID; a
     * null service or no match gives null, and duplicates resolve to the first.
     */
    private fun findCharacteristic(service: BluetoothGattService?, uuid: String): BluetoothGattCharacteristic? {
        val u = uuid.toUUID()
        return service?.characteristics?.firstOrNull { it.uuid == u }
    }

    /**
     * These strings are private and parsed by toUUID on every lookup, so other code reaches the
     * device only through the properties above.
     */
    companion object {
        private const val CHARACTERISTIC_BATTERY = "00002a19-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_FIRMWARE_REVISION = "00002a26-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_GENERIC_ACCESS = "00002a00-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_HARDWARE_REVISION = "00002a27-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_INSTRUMENT_SETTINGS = "45544942-4c55-4554-4845-524db87ad709"
        private const val CHARACTERISTIC_MANUFACTURER_NAME = "00002a29-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_MODEL_NUMBER = "00002a24-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_NOTIFICATIONS = "45544942-4c55-4554-4845-524db87ad705"
        private const val CHARACTERISTIC_SENSOR_ONE_READING = "45544942-4c55-4554-4845-524db87ad701"
        private const val CHARACTERISTIC_SENSOR_ONE_SETTINGS = "45544942-4c55-4554-4845-524db87ad707"
        private const val CHARACTERISTIC_SERIAL_NUMBER = "00002a25-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_SOFTWARE_REVISION = "00002a28-0000-1000-8000-00805f9b34fb"
        private const val CHARACTERISTIC_TRIM_SETTINGS = "45544942-4c55-4554-4845-524db87ad70a"
        private const val SERVICE_BATTERY = "0000180f-0000-1000-8000-00805f9b34fb"
        private const val SERVICE_DEVICE_INFO = "0000180a-0000-1000-8000-00805f9b34fb"
        private const val SERVICE_GENERIC_ACCESS = "00001800-0000-1000-8000-00805f9b34fb"
        private const val SERVICE_PRIVATE = "45544942-4c55-4554-4845-524db87ad700"
    }
}
