/*
 * Holds a transition function for the LoadedDayLog event, typed to the state S, and forwards each
 * invoke call to it.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class LoadedDayLogHandler<S: State>(private val transition: (S, Event.LoadedDayLog) -> Step<State, Output>) : (S, Event.LoadedDayLog) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.LoadedDayLog) = transition(state, event)
}
