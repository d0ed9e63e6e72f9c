/*
 * Extension helpers that connect RxJava streams, RxFeedback reactions and Kotlin coroutines. The
 * Optional helpers drop empty values from a stream. The reaction builders adapt a nullable query
 * to the feedback-loop APIs. The coroutine bridges launch a suspend block in the receiver scope
 * and pass its outcome to an Rx emitter.
 */
package com.bridabex.subtemp.rxfeedback

import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.react
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.asOptional
import com.bridabex.utils.Result2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.notests.rxfeedback.Optional

/**
 * The element is emitted once, after the completable completes; an error skips it.
 */
fun <U : Any> Completable.andThen(element: U): Observable<U> = andThen(Observable.just(element))

fun <T : Any, U : Any> Observable<T>.collectData(transform: (T) -> Optional<U>): Observable<U> =
    map { transform(it) }.collectData()

/**
 * The cast is needed because filter does not narrow the type; only Some values reach it, so it
 * cannot fail.
 */
@Suppress("UNCHECKED_CAST")
fun <U : Any> Observable<Optional<U>>.collectData(): Observable<U> =
    filter { it is Optional.Some }.map { (it as Optional.Some<U>).data }

// - Observable util

fun <T : Any, U : Any> Observable<T>.mapDistinct(transform: (T) -> U): Observable<U> =
    map(transform).distinctUntilChanged()

/**
 * Results go through asOptional, and only Some values reach downstream.
 */
fun <T : Any, U : Any> Observable<T>.mapNotNull(transform: (T) -> U?): Observable<U> =
    collectData { transform(it).asOptional }


// - Reactions

fun <State, Query : Any, Event : Any> reactNullable(
    query: (State) -> Query?,
    areEqual: (Query, Query) -> Boolean = { lhs, rhs -> lhs == rhs },
    effects: (Query) -> Observable<Event>
): (org.notests.rxfeedback.ObservableSchedulerContext<State>) -> Observable<Event> {
    // The nullable query is wrapped with asOptional to match the Optional-based react overload.
    return org.notests.rxfeedback.react(
        query = { state ->
            query(state).asOptional
        },
        areEqual = areEqual,
        effects = effects,
    )
}

fun <State, Query : Any, Event : Any> reactSuspend(
    query: (State) -> Query?,
    areEqual: (Query, Query) -> Boolean = { lhs, rhs -> lhs == rhs },
    effects: suspend (Query) -> Event
): (ObservableSchedulerContext<State>) -> Observable<Event> {
    // Each effect runs in a new MainScope, so a query yields one event, or an error if effects
    // throws.
    return react(query = query, areEqual = areEqual, effects = { queryResult ->
        MainScope().rxObservable { effects(queryResult) }
    })
}

// - RxJava helpers for Coroutines

fun <R> CoroutineScope.rxCompletable(block: suspend () -> R) = Completable.create { emitter ->
    launch {
        // The returned value is discarded; completion is signalled only after block returns.
        block()
        emitter.onComplete()
    }
}

@JvmName("rxCompletableResult")
fun CoroutineScope.rxCompletable(block: suspend () -> Result2<*, *>): Completable =
    Completable.create { emitter ->
        launch {
            // On a throw, onError is sent and return ends the coroutine, so no second terminal
            // event follows.
            val result = try {
                block()
            } catch (e: Throwable) {
                emitter.onError(e)
                return@launch
            }
            when (result) {
                is Result2.Success -> emitter.onComplete()
                else -> {
                    // Any non-Success result is logged here, because the error sent downstream
                    // carries only a generic message.
                    ZYLog.log("$result")

                    emitter.onError(Throwable("Failed to perform operation"))
                }
            }
        }
    }

fun <R : Any> CoroutineScope.rxObservable(block: suspend () -> R) = Observable.create { emitter ->
    launch {
        // This is the same error path as the completable, but a value is emitted once before
        // completing.
        val value = try {
            block()
        } catch (e: Throwable) {
            emitter.onError(e)
            return@launch
        }
        emitter.onNext(value)
        emitter.onComplete()
    }
}

fun <R : Any> CoroutineScope.rxSingle(block: suspend () -> R) = Single.create { emitter ->
    launch {
        emitter.onSuccess(block())
    }
}

// - Zip helpers

fun <T, U> Observable<T>.zipWith(other: Observable<U>): Observable<Pair<T, U>> =
    zipWith(other, BiFunction<T, U, Pair<T, U>> { t, u -> Pair(t, u) })
