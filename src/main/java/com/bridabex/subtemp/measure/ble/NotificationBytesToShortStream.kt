/*
 * Turns a stream of notification byte arrays into a stream of shorts, one per array.
 */
package com.bridabex.subtemp.measure.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object NotificationBytesToShortStream : Function1<Observable<ByteArray>, ObservableSource<out Short>> {
    override fun invoke(notificationBytesObservable: Observable<ByteArray>): ObservableSource<out Short> =
        notificationBytesObservable
            .map {
                // Only the first two bytes are read, little-endian: bytes 0x01,0x00 give 1;
                // shorter arrays throw BufferUnderflowException.
                ByteBuffer.wrap(it)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .short
            }
}
