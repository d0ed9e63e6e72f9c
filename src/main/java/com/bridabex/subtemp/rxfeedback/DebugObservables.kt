/*
 * Logs an Observable's subscription, each item, any error and its end or disposal, with each line
 * prefixed by the given tag.
 */
package com.bridabex.subtemp.rxfeedback

import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Observable

fun <T> Observable<T>.debug(tag: String): Observable<T> {
    return this
        .doOnSubscribe { ZYLog.log("$tag -> subscribed") }
        .doOnError { ZYLog.log("$tag -> onError: $it") }
        .doOnNext { ZYLog.log("$tag -> onNext: $it") }
        .doFinally { ZYLog.log("$tag -> unsubscribed") }
}
