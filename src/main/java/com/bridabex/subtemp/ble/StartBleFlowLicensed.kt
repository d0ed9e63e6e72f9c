/*
 * Maps a licence flag to the stream of BLE states.
 */
package com.bridabex.subtemp.ble

import android.util.Log
import io.reactivex.Observable
import io.reactivex.ObservableSource

// Starts the BLE system only when licensed; otherwise completes without emitting.
object StartBleFlowLicensed : (Boolean) -> ObservableSource<out BleState> {
    /**
     * When licensed, errors from the created system go to BleSystemFallback. Subscription is
     * logged through SubscribedLogger, and disposal writes a debug message under the tag BLE.
     */
    override fun invoke(licensed: Boolean): ObservableSource<out BleState> =
        if (licensed) BleManager.createBleSystem()
            .onErrorResumeNext(BleSystemFallback::invoke)
            .doOnSubscribe(SubscribedLogger::invoke)
            .doOnDispose { Log.d("BLE", "UnSubscribed from BLE") }
        else Observable.empty()
}
