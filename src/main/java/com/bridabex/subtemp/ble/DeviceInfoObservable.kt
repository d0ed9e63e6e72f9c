/*
 * Turns a device's notification stream into its info reply: on subscription it writes "info" to a
 * characteristic, then emits as a String the first notification whose UTF-8 text starts with "I,".
 */
package com.bridabex.subtemp.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.bridabex.subtemp.utilities.toUUID
import io.reactivex.Observable
import io.reactivex.ObservableSource

class DeviceInfoObservable(private val connection: RxBleConnection) : ((Observable<ByteArray>) -> ObservableSource<out String>) {
    override fun invoke(
        notificationBytesObservable: Observable<ByteArray>
    ): ObservableSource<out String> {
        return notificationBytesObservable.uponSubscriptionSubscribe {
            connection.writeCharacteristic("6e400002-b5a3-f393-e0a9-e50e24dcca9e".toUUID(), "info".encodeToByteArray()).ignoreElement()
        }.filter{
            it.toString(Charsets.UTF_8).startsWith("I,")
        }.take(1).map{it.toString(Charsets.UTF_8)}
    }
}
