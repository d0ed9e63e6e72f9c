/*
 * Holds a transition function for the FailedToCreateMeasurementLog event, typed to the state S,
 * and forwards each invoke call to it unchanged.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class FailedToCreateMeasurementLogHandler<S: State>(private val transition: (S, Event.FailedToCreateMeasurementLog) -> Step<State, Output>) : (S, Event.FailedToCreateMeasurementLog) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.FailedToCreateMeasurementLog) = transition(state, event)
}
