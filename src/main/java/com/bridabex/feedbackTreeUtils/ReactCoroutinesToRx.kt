/*
 * Turns a React into a feedbacktree Rx feedback with the same query, wrapping suspend effects as
 * single-item Observables run on the main dispatcher and Flow effects as Observables.
 */
package com.bridabex.feedbackTreeUtils

import com.feedbacktree.flow.core.react

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle

/**
 * EventT is bounded to Any because Rx2 streams cannot emit null items.
 */
fun <StateT, QueryT, EventT : Any> React<StateT, QueryT, EventT>.toRx() = when (this) {
    is React.SuspendingReact -> react(
        query = query,
        effects = { query ->
            rxSingle(Dispatchers.Main) { effects(query) }
                .toObservable()
        },
    )

    is React.FlowReact -> react(
        query = query,
        effects = { query ->
            effects(query).asObservable()
        },
    )
}
