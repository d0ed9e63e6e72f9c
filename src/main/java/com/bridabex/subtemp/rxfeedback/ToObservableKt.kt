package com.bridabex.subtemp.rxfeedback

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Delays the event by at least 200 milliseconds.
 *
 * @return Observable
 */
fun <T> Observable<T>.delayAtLeast(): Observable<T> {
    val timer = Observable.timer(200L, TimeUnit.MILLISECONDS)
    // Each result waits for the later of the source item and the timer's one tick. A source item
    // at 50 ms comes out at 200 ms, and one at 350 ms comes out at 350 ms. The timer emits only
    // once, so only the first source item is passed on and the zip then completes.
    return this.zipWith(timer, BiFunction { t1, _ ->
        t1
    })
}

/**
 * When the action passes a value to its callback, the observable emits it as
 * a single value and completes.
 * Use when executing an async action that does not receive any parameters.
 *
 * @return function that creates the Observable
 */
fun <A : Any> toObservable(function: ((A) -> Unit) -> Unit): () -> Observable<A> {
    return {
        // Nothing runs until subscription, and every subscriber runs the action again. If the
        // callback is never called, the stream never completes. An exception thrown by the action
        // is delivered as onError.
        Observable.create<A> { emitter ->
            function { a ->
                emitter.onNext(a)
                // A second callback call is dropped because the emitter is already terminated. A
                // null value is delivered as a NullPointerException error.
                emitter.onComplete()
            }
        }
    }
}

/**
 * When the action passes a value to its callback, the observable emits it as
 * a single value and completes.
 * Use when executing an async action that receives one parameter.
 *
 * @return function that creates the Observable
 */
fun <A, B : Any> toObservable(function: (A, (B) -> Unit) -> Unit): (A) -> Observable<B> {
    // As above, the argument is captured per call, and the action runs only on subscribe.
    return { a1 ->
        Observable.create<B> { emitter ->
            function(a1) { b ->
                emitter.onNext(b)
                emitter.onComplete()
            }
        }
    }
}

/**
 * When the action passes a value to its callback, the observable emits it as
 * a single value and completes.
 * Use when executing an async action that receives two parameters.
 *
 * @return function that creates the Observable
 */
fun <A, B, C : Any> toObservable(function: (A, B, (C) -> Unit) -> Unit): (A, B) -> Observable<C> {
    return { a1, a2 ->
        Observable.create<C> { emitter ->
            function(a1, a2) { c ->
                emitter.onNext(c)
                emitter.onComplete()
            }
        }
    }
}

/**
 * When the action passes a value to its callback, the observable emits it as
 * a single value and completes.
 * Use when executing an async action that receives three parameters.
 *
 * @return function that creates the Observable
 */
fun <A, B, C, D : Any> toObservable(function: (A, B, C, (D) -> Unit) -> Unit): (A, B, C) -> Observable<D> {
    return { a, b, c ->
        Observable.create<D> { emitter ->
            function(a, b, c) { d ->
                emitter.onNext(d)
                emitter.onComplete()
            }
        }
    }
}

/**
 * When the action passes a value to its callback, the observable emits it as
 * a single value and completes.
 * Use when executing an async action that receives four parameters.
 *
 * @return function that creates the Observable
 */
fun <A, B, C, D, E : Any> toObservable(function: (A, B, C, D, (E) -> Unit) -> Unit): (A, B, C, D) -> Observable<E> {
    return { a, b, c, d ->
        Observable.create<E> { emitter ->
            function(a, b, c, d) { e ->
                emitter.onNext(e)
                emitter.onComplete()
            }
        }
    }
}

/**
 * When the action passes a value to its callback, the observable emits it as
 * a single value and completes.
 * Use when executing an async action that receives five parameters.
 *
 * @return function that creates the Observable
 */
fun <A, B, C, D, E, F : Any> toObservable(function: (A, B, C, D, E, (F) -> Unit) -> Unit): (A, B, C, D, E) -> Observable<F> {
    return { a, b, c, d, e ->
        Observable.create<F> { emitter ->
            function(a, b, c, d, e) { f ->
                emitter.onNext(f)
                emitter.onComplete()
            }
        }
    }
}

/**
 * When the action passes a value to its callback, the observable emits it as
 * a single value and completes.
 * Use when executing an async action that receives six parameters.
 *
 * @return function that creates the Observable
 */
fun <A, B, C, D, E, F, G : Any> toObservable(function: (A, B, C, D, E, F, (G) -> Unit) -> Unit): (A, B, C, D, E, F) -> Observable<G> {
    return { a, b, c, d, e, f ->
        Observable.create<G> { emitter ->
            function(a, b, c, d, e, f) { g ->
                emitter.onNext(g)
                emitter.onComplete()
            }
        }
    }
}
