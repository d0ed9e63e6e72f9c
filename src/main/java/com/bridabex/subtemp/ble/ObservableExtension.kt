/*
 * Subscribes to a Completable at the moment the source Observable is subscribed, and forwards the
 * source's items, completion and errors, plus the Completable's errors, to one emitter. The
 * factory overload calls its factory once, when the operator is applied, not on each subscription.
 */
package com.bridabex.subtemp.ble

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Subscribes to a completable after subscribing to the observable
 */
fun <T : Any> Observable<T>.uponSubscriptionSubscribe(completable: Completable): Observable<T> =
    Observable.create { emitter: ObservableEmitter<T> ->
        var operationDisposable: Disposable? = null

        // The Completable's completion is ignored; only its error ends the output.
        val onSubscribe = { _: Disposable ->
            operationDisposable = completable.subscribeBy(
                onError = { emitter.onError(it) }
            )
        }

        val disposable = this.doOnSubscribe(onSubscribe).subscribeBy(
            onError = { emitter.onError(it) },
            onComplete = { emitter.onComplete() },
            onNext = { emitter.onNext(it) }
        )

        // If disposal happens before onSubscribe has run, operationDisposable is still null and
        // only the source is disposed.
        emitter.setCancellable {
            operationDisposable?.dispose()
            disposable.dispose()
        }
    }

/**
 * Subscribes to a completable obtained by a completable factory after subscribing to the observable
 */
fun <T : Any> Observable<T>.uponSubscriptionSubscribe(completableFactory: () -> Completable): Observable<T> =
    uponSubscriptionSubscribe(
        completableFactory.invoke()
    )
