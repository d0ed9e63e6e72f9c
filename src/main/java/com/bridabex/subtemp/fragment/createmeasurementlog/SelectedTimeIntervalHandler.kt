/*
 * Holds a transition function for the SelectedTimeInterval event, typed to the state S, and
 * forwards each invoke call to it unchanged.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class SelectedTimeIntervalHandler<S: State>(private val transition: (S, Event.SelectedTimeInterval) -> Step<State, Output>) : (S, Event.SelectedTimeInterval) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.SelectedTimeInterval) = transition(state, event)
}
