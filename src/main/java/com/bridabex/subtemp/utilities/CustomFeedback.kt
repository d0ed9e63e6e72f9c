package com.bridabex.subtemp.utilities

import io.reactivex.Observable
import org.notests.rxfeedback.ObservableSchedulerContext

/**
 * A react feedback whose effect also receives the state context: while query gives a value, the
 * effect of that value runs (a new value replaces the running effect; null stops it).
 */
fun <S, Q : Any, E : Any> customFeedback(
    query: (S) -> Q?,
    effects: (Q, ObservableSchedulerContext<S>) -> Observable<E>
): (ObservableSchedulerContext<S>) -> Observable<E> = { context ->
    context.source
        .map { state -> listOfNotNull(query(state)) }
        .distinctUntilChanged()
        .switchMap { queries ->
            queries.firstOrNull()?.let { effects(it, context).observeOn(context.scheduler) } ?: Observable.empty()
        }
}
