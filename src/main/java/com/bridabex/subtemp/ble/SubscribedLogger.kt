/*
 * Callback that logs a fixed debug message under the BLE tag, ignoring the Disposable.
 */
package com.bridabex.subtemp.ble

import android.util.Log

import io.reactivex.disposables.Disposable

object SubscribedLogger : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Log.d("BLE", "Subscribed to BLE")
    }
}
