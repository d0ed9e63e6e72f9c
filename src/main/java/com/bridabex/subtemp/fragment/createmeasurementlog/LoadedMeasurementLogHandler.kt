/*
 * Holds a transition function for the LoadedMeasurementLog event, typed to the state S, and
 * forwards each invoke call to it unchanged.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class LoadedMeasurementLogHandler<S: State>(private val transition: (S, Event.LoadedMeasurementLog) -> Step<State, Output>) : (S, Event.LoadedMeasurementLog) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.LoadedMeasurementLog) = transition(state, event)
}
