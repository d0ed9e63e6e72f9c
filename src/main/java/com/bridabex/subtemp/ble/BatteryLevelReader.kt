/*
 * Turns each poll tick into one read of the held battery characteristic. The tick value is
 * ignored, so every tick causes a fresh GATT read.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.ObservableSource

class BatteryLevelReader(
    private val connection: RxBleConnection,
    private val batteryChar: BluetoothGattCharacteristic
) : (Long) -> ObservableSource<out ByteArray> {
    /**
     * The read gives one value; toObservable lets it serve as a flatMap mapper.
     */
    override fun invoke(tick: Long): ObservableSource<out ByteArray> = connection.readCharacteristic(batteryChar)
        .toObservable()
}
