/*
 * Turns a failed laser write into one BleEvent.Error holding the throwable, so subscribers see an
 * event rather than a stream error.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object Blue2LaserWriteErrorFunction : (Throwable) -> ObservableSource<out BleEvent> {

    override fun invoke(throwable: Throwable): ObservableSource<out BleEvent> {
        return Observable.just(
            BleEvent.Error(
                throwable
            )
        )
    }

}
