/*
 * Discards any byte array: each call returns an empty stream, so a flatMap using it emits nothing.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object LaserEmptyFunction : (ByteArray) -> ObservableSource<out BleEvent> {

    override fun invoke(it: ByteArray): ObservableSource<out BleEvent> {
        return Observable.empty()
    }

}
