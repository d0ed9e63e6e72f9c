// Stand-in for FeedbackTree (com.feedbacktree.flow.core, not served): feedback loops of a flow.
// A feedback reads the flow's state stream and returns events for the flow.
package com.feedbacktree.flow.core

import io.reactivex.Observable
import io.reactivex.Scheduler

/** The state stream a feedback loop reads, with the scheduler its events must arrive on. */
class ObservableSchedulerContext<StateT>(
    val source: Observable<StateT>,
    val scheduler: Scheduler
)

/**
 * While [query] gives a value, the effects of that value run; a new, different value cancels the
 * running effects and starts new ones, and null cancels them.
 */
fun <StateT, QueryT : Any, EventT> react(
    query: (StateT) -> QueryT?,
    effects: (QueryT) -> Observable<EventT>
): (ObservableSchedulerContext<StateT>) -> Observable<EventT> =
    react(query, { lhs, rhs -> lhs == rhs }, effects)

/** As [react], with [areEqual] deciding whether a new query value differs from the last one. */
fun <StateT, QueryT : Any, EventT> react(
    query: (StateT) -> QueryT?,
    areEqual: (QueryT, QueryT) -> Boolean,
    effects: (QueryT) -> Observable<EventT>
): (ObservableSchedulerContext<StateT>) -> Observable<EventT> = { context ->
    context.source
        .map { state -> listOfNotNull(query(state)) }
        .distinctUntilChanged { lhs, rhs ->
            if (lhs.isEmpty() || rhs.isEmpty()) lhs.isEmpty() && rhs.isEmpty()
            else areEqual(lhs[0], rhs[0])
        }
        .switchMap { queries ->
            if (queries.isEmpty()) Observable.empty()
            else effects(queries[0]).observeOn(context.scheduler)
        }
}
