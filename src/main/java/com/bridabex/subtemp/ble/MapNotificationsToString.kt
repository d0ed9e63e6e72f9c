/*
 * Turns a stream of notification byte arrays into a stream of strings, decoding each array with
 * BytesToString.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Observable
import io.reactivex.ObservableSource

object MapNotificationsToString : (Observable<ByteArray>) -> ObservableSource<out String> {
    override fun invoke(notificationBytesObservable: Observable<ByteArray>): ObservableSource<out String> =
        notificationBytesObservable
            .map(BytesToString::invoke)
}
