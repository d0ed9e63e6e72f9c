/*
 * Error fallback for a BleState stream: logs the error message, then resumes with a new stream
 * from BleManager.createBleSystem().
 */
package com.bridabex.subtemp.ble

import android.util.Log

import io.reactivex.ObservableSource

object BleSystemFallback : (Throwable) -> ObservableSource<out BleState> {
    override fun invoke(throwable: Throwable): ObservableSource<out BleState> {
        Log.e("BLE", throwable.message ?: "")
        return BleManager.createBleSystem()
    }
}
