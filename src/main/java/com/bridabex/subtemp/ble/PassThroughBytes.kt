/*
 * Returns the given byte stream unchanged, so an Observable of byte streams can be flattened as
 * is.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object PassThroughBytes : (Observable<ByteArray>) -> ObservableSource<out ByteArray> {
    override fun invoke(bytesObservable: Observable<ByteArray>): ObservableSource<out ByteArray> = bytesObservable
}
