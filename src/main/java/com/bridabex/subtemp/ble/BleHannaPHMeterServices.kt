/*
 * Finds the pH meter's data and notification characteristics among discovered GATT services by
 * matching UUIDs, once at construction. Either field is null if the service or the characteristic
 * is absent.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.bridabex.subtemp.utilities.toUUID

class BleHannaPHMeterServices(val services: List<BluetoothGattService>) {
    companion object{
        private const val SERVICE_DEVICE2 = "6e400001-b5a3-f393-e0a9-e50e24dcca9e"
        const val CHARACTERISTIC_DATA = "6e400002-b5a3-f393-e0a9-e50e24dcca9e"
        const val CHARACTERISTIC_NOTIFICATION = "6e400003-b5a3-f393-e0a9-e50e24dcca9e"
        const val CHARACTERISTIC_INFO = "00002902-0000-1000-8000-00805f9b34fb"
    }
    /**
     * This must stay above the characteristic fields, because initializers run top to bottom and
     * moving it below would leave it null when they read it.
     */
    private val deviceService = findService(SERVICE_DEVICE2)
    val characteristicData = findCharacteristic(deviceService, CHARACTERISTIC_DATA)
    val characteristicNotification = findCharacteristic(deviceService, CHARACTERISTIC_NOTIFICATION)

    /**
     * Returns null when the service is null or no characteristic UUID matches.
     */
    private fun findCharacteristic(service: BluetoothGattService?, uuid: String): BluetoothGattCharacteristic? = service?.characteristics?.find {
        it.uuid == uuid.toUUID()
    }

    private fun  findService(uuid: String): BluetoothGattService? = services.find { it.uuid == uuid.toUUID() }
}
