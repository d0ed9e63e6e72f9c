/*
 * Maps each incoming tick to a single GATT read of the battery characteristic on the held
 * connection. The Long argument only triggers the read.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.ObservableSource

class BatteryReader(
    private val connection: RxBleConnection,
    private val batteryCharacteristic: BluetoothGattCharacteristic
) : (Long) -> ObservableSource<out ByteArray> {
    /**
     * The value read is converted to a one-item Observable, so a failed read surfaces as an error.
     */
    override fun invoke(tick: Long): ObservableSource<out ByteArray> = connection.readCharacteristic(batteryCharacteristic)
        .toObservable()
}
