// Stand-in for com.squareup.sqldelight:rxjava2-extensions (SQLDelight 1.5 RxJava 2 extensions, not
// served here): a query as an Observable that emits the query at once and again each time its
// results change, on the given scheduler, until disposed.
package com.squareup.sqldelight.runtime.rx

import com.squareup.sqldelight.Query
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

fun <T : Any> Query<T>.toObservable(scheduler: Scheduler = Schedulers.io()): Observable<Query<T>> =
    Observable.create<Query<T>> { emitter ->
        val query = this
        val listener = object : Query.Listener {
            override fun queryResultsChanged() {
                emitter.onNext(query)
            }
        }
        addListener(listener)
        emitter.setCancellable { removeListener(listener) }
        emitter.onNext(query)
    }.subscribeOn(scheduler).observeOn(scheduler)

/** Runs each emitted query and emits its rows. */
fun <T : Any> Observable<Query<T>>.mapToList(): Observable<List<T>> = map { it.executeAsList() }
