/*
 * Maps a write acknowledgement to no events, so a successful write emits nothing.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object WriteAckMapper : (ByteArray) -> ObservableSource<out BleEvent> {
    override fun invoke(it: ByteArray): ObservableSource<out BleEvent> = Observable.empty()
}
