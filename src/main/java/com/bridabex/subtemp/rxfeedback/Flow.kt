package com.bridabex.subtemp.rxfeedback

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.system

/**
 * A feedback loop that keeps running while feedbacks come and go: run starts the system with the
 * fixed feedbacks; attachFeedbacks adds more (for example UI bindings while a screen is shown),
 * whose events reach the same reducer until their Disposable is disposed.
 */
class Flow<State : Any, Event : Any>(
    private val reduce: (State, Event) -> State,
    private val scheduler: Scheduler,
    private val feedbacks: List<(ObservableSchedulerContext<State>) -> Observable<Event>>,
) {
    private val attachedEvents = PublishSubject.create<Event>()
    private val states = BehaviorSubject.create<State>()

    fun run(initialState: State): Observable<State> =
        Observables.system(
            initialState,
            reduce,
            scheduler,
            feedbacks + { _: ObservableSchedulerContext<State> -> attachedEvents.observeOn(scheduler) }
        ).doOnNext { states.onNext(it) }

    fun attachFeedbacks(attached: List<(ObservableSchedulerContext<State>) -> Observable<Event>>): Disposable {
        val context = ObservableSchedulerContext<State>(states.hide(), scheduler)
        return CompositeDisposable(attached.map { feedback -> feedback(context).subscribe { attachedEvents.onNext(it) } })
    }
}
