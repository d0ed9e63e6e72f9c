/*
 * Turns a write error into a single BleEvent.Error, so the stream completes instead of erroring.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object WriteErrorMapper : (Throwable) -> ObservableSource<out BleEvent> {
    override fun invoke(throwable: Throwable): ObservableSource<out BleEvent> = Observable.just(BleEvent.Error(throwable))
}
