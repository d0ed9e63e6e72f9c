/*
 * Models a reaction to state in two forms: a query that may yield null, paired with either one
 * suspending effect per query or an effect that returns a Flow of events.
 */
package com.bridabex.feedbackTreeUtils

import kotlinx.coroutines.flow.Flow

sealed class React<StateT, QueryT, EventT> {
    class SuspendingReact<StateT, QueryT, EventT>(
        val query: (StateT) -> QueryT?,
        val effects: suspend (query: QueryT) -> EventT,
    ) : React<StateT, QueryT, EventT>()

    class FlowReact<StateT, QueryT, EventT> protected constructor() : React<StateT, QueryT, EventT>() {
        lateinit var query: (StateT) -> QueryT?
            private set
        lateinit var effects: (query: QueryT) -> Flow<EventT>
            private set
    }
}
