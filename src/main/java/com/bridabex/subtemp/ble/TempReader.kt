/*
 * Issues one read of the temperature characteristic per trigger emission over the held connection.
 * The trigger's numeric value plays no part in the result.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.ObservableSource

class TempReader(
    private val connection: RxBleConnection,
    private val tempCharacteristic: BluetoothGattCharacteristic
) : (Long) -> ObservableSource<out ByteArray> {
    /**
     * Each call starts a new read, which is emitted as one-item Observable output.
     */
    override fun invoke(pollTrigger: Long): ObservableSource<out ByteArray> = connection.readCharacteristic(tempCharacteristic)
        .toObservable()
}
