/*
 * For onErrorResumeNext: swaps a notification failure for one BleEvent.Error holding it, then
 * completes.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object NotificationErrorEvent : (Throwable) -> ObservableSource<out BleEvent> {
    override fun invoke(error: Throwable): ObservableSource<out BleEvent> = Observable.just(BleEvent.Error(error))
}
