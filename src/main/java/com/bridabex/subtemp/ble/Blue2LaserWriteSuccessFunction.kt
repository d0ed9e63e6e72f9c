/*
 * Maps the bytes returned by a successful laser write to an empty stream, so success emits no
 * event.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object Blue2LaserWriteSuccessFunction : (ByteArray) -> ObservableSource<out BleEvent> {

    override fun invoke(it: ByteArray): ObservableSource<out BleEvent> {
        return Observable.empty()
    }

}
