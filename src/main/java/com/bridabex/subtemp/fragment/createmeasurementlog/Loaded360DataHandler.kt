/*
 * Holds a transition function for the Loaded360Data event, typed to the state S, and forwards each
 * invoke call to it.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class Loaded360DataHandler<S: State>(private val transition: (S, Event.Loaded360Data) -> Step<State, Output>) : (S, Event.Loaded360Data) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.Loaded360Data) = transition(state, event)
}
