/*
 * Holds a transition function for the UpdatedConfiguration event, typed to the state S, and
 * forwards each invoke call to it unchanged.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class UpdatedConfigurationHandler<S: State>(private val transition: (S, Event.UpdatedConfiguration) -> Step<State, Output>) : (S, Event.UpdatedConfiguration) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.UpdatedConfiguration) = transition(state, event)
}
