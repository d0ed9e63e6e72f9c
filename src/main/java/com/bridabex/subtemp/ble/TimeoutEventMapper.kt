package com.bridabex.subtemp.ble

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Observe when an attempted connection to a device WITH A READING TYPE has timed out
 *
 */
object TimeoutEventMapper : ((KClass<out Readings>) -> Observable<BleEvent>) {
    override fun invoke(readingType: KClass<out Readings>): Observable<BleEvent> {
        // Emits one DidNotConnectToReadingTypeAfterTimeout three seconds after subscription, then
        // completes. Disposing before that suppresses it.
        return Observable.timer(3, TimeUnit.SECONDS).map {
            BleEvent.DidNotConnectToReadingTypeAfterTimeout(readingType)
        }
    }
}
