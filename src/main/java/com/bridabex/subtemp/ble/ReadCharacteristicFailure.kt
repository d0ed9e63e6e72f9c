/*
 * Error fallback for a characteristic read: logs the failing characteristic's UUID and swaps the
 * error for one value.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log

import io.reactivex.Observable
import io.reactivex.ObservableSource

class ReadCharacteristicFailure(private val characteristic: BluetoothGattCharacteristic) : (Throwable) -> ObservableSource<out String> {
    override fun invoke(throwable: Throwable): ObservableSource<out String> {
        Log.e("BLE", "Failed to read device characteristic ${characteristic.uuid}")
        // Emitting an empty string instead of rethrowing lets the read stream finish normally.
        return Observable.just("")
    }
}
