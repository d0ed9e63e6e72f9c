/*
 * Builds a (State, Event) -> State reducer from a nested DSL keyed by runtime class. create runs
 * the builder, state<S> registers a SubStateReducers for state subtype S, and on<E> inside it
 * registers a transition for event subtype E. When the reducer is called, it picks the first state
 * entry whose class fits the state, then that entry's first matching event transition. If either
 * lookup fails, it logs a warning and returns the state unchanged.
 */
package com.bridabex.subtemp.rxfeedback

import com.bridabex.subtemp.utilities.ZYLog

class Reducer<State, Event> private constructor() {

    /**
     * isInstance also accepts subclasses of U and never matches null. Matcher has no equals, so
     * registering the same class twice adds a second map entry instead of replacing the first.
     */
    class Matcher<T, U : T>(private val clazz: Class<U>) {
        fun matches(state: T): Boolean {
            return clazz.isInstance(state)
        }
    }

    val stateTransitions: MutableMap<Matcher<State, State>, SubStateReducers<out State, Event>> = mutableMapOf()

    inner class SubStateReducers<S : State, Event>(
        val transitions: MutableMap<Matcher<Event, Event>, (S, Event) -> State> = mutableMapOf()
    ) {
        inline fun <reified E : Event> on(noinline transition: S.(E) -> State) {
            @Suppress("UNCHECKED_CAST")
            val matcher = Matcher(E::class.java as Class<Event>)
            @Suppress("UNCHECKED_CAST")
            transitions[matcher] = { s, e -> transition(s, e as E) }
        }

        // Returns null when no transition matches the event.
        fun transition(state: State, event: Event): State? {
            // mutableMapOf keeps insertion order, so the earliest registered match wins. A
            // supertype registered before a subtype therefore shadows it.
            return transitions.filter { (m, _) ->
                m.matches(event)
            }.values.firstOrNull()?.let { t -> t(state as S, event) }
        }
    }

    inline fun <reified S : State> state(noinline build: SubStateReducers<S, Event>.() -> Unit) {
        val reducers = SubStateReducers<S, Event>()
        val matcher = Matcher(S::class.java as Class<State>)
        stateTransitions[matcher] = reducers
        reducers.build()
    }

    companion object {
        fun <State, Event> create(build: Reducer<State, Event>.() -> Unit): (State, Event) -> State {
            val reducer = Reducer<State, Event>()
            reducer.build()
            return { state, event ->
                ZYLog.log("Event $event")
                // The unchecked cast to S inside transition relies on this filter having picked
                // the entry by its state matcher.
                reducer.stateTransitions.filter { (m, _) ->
                    m.matches(state)
                }.values.firstOrNull()?.transition(state, event) ?: run {
                    ZYLog.log("WARNING: Transition not found")
                    state
                }
            }
        }
    }
}
