/*
 * Converts a read failure into a single BleEvent.Error emission followed by completion.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ReadErrorToEvent : (Throwable) -> ObservableSource<out BleEvent> {
    override fun invoke(error: Throwable): ObservableSource<out BleEvent> = Observable.just(BleEvent.Error(error))
}
