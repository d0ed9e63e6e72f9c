/*
 * Observable helpers: a tagged lifecycle logger that writes through logInfo, and a map that drops
 * repeated results.
 */
package com.bridabex.users.utils

import io.reactivex.Observable

fun <T> Observable<T>.debug(tag: String): Observable<T> {
    return this
        .doOnSubscribe { logInfo("$tag -> subscribed") }
        .doOnError { logInfo("$tag -> onError: $it") }
        .doOnNext { logInfo("$tag -> onNext: $it") }
        .doFinally { logInfo("$tag -> unsubscribed") }
}

fun <T, U> Observable<T>.mapDistinct(
    transform: (T) -> U
): Observable<U> {
    // Duplicates are compared after mapping, so inputs 1, 2 with transform it > 0 emit a single
    // true.
    return map(transform)
        .distinctUntilChanged()
}
