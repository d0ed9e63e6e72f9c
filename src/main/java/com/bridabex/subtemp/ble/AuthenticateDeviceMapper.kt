/*
 * Builds the password write for a device: the MAC address is mixed into the given key, the key is
 * hashed with Djb2, and the bytes are written to the password characteristic, returning that
 * write's Single.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.bridabex.subtemp.utilities.toByteArray
import io.reactivex.Single
import kotlin.experimental.xor

class AuthenticateDeviceMapper(
    private val rxBleDevice: RxBleDevice,
    private val rxBleConnection: RxBleConnection,
    private val writePasswordCharacteristic: BluetoothGattCharacteristic) : ((ByteArray) -> Single<out ByteArray>) {

    override fun invoke(deviceKey: ByteArray): Single<out ByteArray> {
        // XOR the first six key bytes with the MAC address bytes in reverse order
        val passwordBytes = (rxBleDevice.macAddress ?: "FF:FF:FF:FF:FF:FF").split(":").reversed()
        for (i in 0..5) {
            // Changes the caller's array in place and needs at least six bytes; e.g. MAC
            // 01:02:03:04:05:06 makes deviceKey[0] xor 0x06.
            deviceKey[i] = (deviceKey[i] xor passwordBytes[i].toInt(16).toByte())
        }

        return rxBleConnection.writeCharacteristic(writePasswordCharacteristic, Djb2.hash(deviceKey).toByteArray())
    }
}
