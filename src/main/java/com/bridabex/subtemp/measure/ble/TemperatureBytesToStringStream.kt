/*
 * Decodes each received byte array as UTF-8 into one String, giving a stream of strings in arrival
 * order.
 */
package com.bridabex.subtemp.measure.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object TemperatureBytesToStringStream : Function1<Observable<ByteArray>, ObservableSource<out String>> {
    override fun invoke(temperatureBytesObservable: Observable<ByteArray>): ObservableSource<out String> =
        temperatureBytesObservable.map { String(it) }
}
