/*
 * Emits exactly one BleEvent.Error wrapping a readings failure, then completes normally.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ReadingsErrorEvent : (Throwable) -> ObservableSource<out BleEvent> {
    override fun invoke(error: Throwable): ObservableSource<out BleEvent> = Observable.just(BleEvent.Error(error))
}
