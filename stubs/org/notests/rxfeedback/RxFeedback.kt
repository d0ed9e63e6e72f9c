// Stand-in for RxFeedback (org.notests.rxfeedback, not served): a state machine as an Observable.
// State is reduced from events on a scheduler; feedback loops read the state stream and turn it
// into events.
package org.notests.rxfeedback

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject

/** The state stream a feedback loop reads, with the scheduler its events must arrive on. */
class ObservableSchedulerContext<State>(
    val source: Observable<State>,
    val scheduler: Scheduler
)

/** What a UI binding produces: subscriptions that render state, and the streams of UI events. */
class Bindings<Event>(
    val subscriptions: List<Disposable>,
    val events: List<Observable<out Event>>
) : Disposable {
    private var disposed = false

    override fun dispose() {
        disposed = true
        subscriptions.forEach { it.dispose() }
    }

    override fun isDisposed(): Boolean = disposed
}

/** Namespace for [system]. */
object Observables

/**
 * Runs the system: starts from [initialState], reduces each event from the feedback loops on
 * [scheduler] and emits every state, the initial one first. Feedback loops see the latest state.
 */
fun <State, Event> Observables.system(
    initialState: State,
    reduce: (State, Event) -> State,
    scheduler: Scheduler,
    scheduledFeedback: List<(ObservableSchedulerContext<State>) -> Observable<Event>>
): Observable<State> = Observable.defer {
    val replaySubject = ReplaySubject.createWithSize<State>(1)
    val context = ObservableSchedulerContext<State>(replaySubject, scheduler)
    val events: Observable<Event> = Observable.merge(scheduledFeedback.map { it(context) })
    events.observeOn(scheduler)
        .scan(initialState!!, { state: State, event: Event -> reduce(state, event)!! })
        .doOnNext { replaySubject.onNext(it!!) }
        .doFinally { replaySubject.onComplete() }
}

fun <State, Event> Observables.system(
    initialState: State,
    reduce: (State, Event) -> State,
    scheduler: Scheduler,
    vararg scheduledFeedback: (ObservableSchedulerContext<State>) -> Observable<Event>
): Observable<State> = system(initialState, reduce, scheduler, scheduledFeedback.toList())

/**
 * While [query] gives Some, the effects of that query run; a new, different query cancels the
 * running effects and starts new ones, and None cancels them.
 */
fun <State, Query, Event> react(
    query: (State) -> Optional<Query>,
    effects: (Query) -> Observable<Event>
): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react(query, { lhs, rhs -> lhs == rhs }, effects)

/** As [react], with [areEqual] deciding whether a new query differs from the last one. */
fun <State, Query, Event> react(
    query: (State) -> Optional<Query>,
    areEqual: (Query, Query) -> Boolean,
    effects: (Query) -> Observable<Event>
): (ObservableSchedulerContext<State>) -> Observable<Event> = { context ->
    context.source.map(query)
        .distinctUntilChanged { lhs, rhs ->
            when {
                lhs is Optional.Some && rhs is Optional.Some -> areEqual(lhs.data, rhs.data)
                lhs is Optional.None && rhs is Optional.None -> true
                else -> false
            }
        }
        .switchMap { optional ->
            when (optional) {
                is Optional.Some -> effects(optional.data).observeOn(context.scheduler)
                is Optional.None -> Observable.empty()
            }
        }
}

/**
 * Each element of the set [query] gives has its own effects running: they start when the element
 * enters the set and are cancelled when it leaves.
 */
fun <State, Query, Event> reactSet(
    query: (State) -> Set<Query>,
    effects: (Query) -> Observable<Event>
): (ObservableSchedulerContext<State>) -> Observable<Event> = { context ->
    Observable.create<Event> { emitter ->
        val running = LinkedHashMap<Query, Disposable>()
        val source = context.source.map(query).subscribe({ queries ->
            (running.keys - queries).forEach { running.remove(it)?.dispose() }
            (queries - running.keys).forEach { element ->
                running[element] = effects(element)
                    .observeOn(context.scheduler)
                    .subscribe({ emitter.onNext(it!!) }, { emitter.tryOnError(it) })
            }
        }, { emitter.tryOnError(it) }, { emitter.onComplete() })
        emitter.setCancellable {
            source.dispose()
            running.values.forEach { it.dispose() }
            running.clear()
        }
    }
}

/**
 * A UI feedback loop: [bindings] is called once per subscription, its events are merged into the
 * system and its subscriptions are disposed when the loop ends.
 */
fun <State, Event> bind(
    bindings: (ObservableSchedulerContext<State>) -> Bindings<Event>
): (ObservableSchedulerContext<State>) -> Observable<Event> = { context ->
    Observable.using(
        { bindings(context) },
        { binding -> Observable.merge(binding.events).observeOn(context.scheduler) },
        { binding -> binding.dispose() }
    )
}
