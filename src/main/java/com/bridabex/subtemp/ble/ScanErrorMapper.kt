/*
 * Turns a scan error into a single BleEvent.Error, so the event stream completes instead of
 * failing.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ScanErrorMapper : (Throwable) -> ObservableSource<out BleEvent> {
    override fun invoke(throwable: Throwable): ObservableSource<out BleEvent> = Observable.just(BleEvent.Error(throwable))
}
