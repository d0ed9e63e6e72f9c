/*
 * Holds a transition function for the EnteredUserName event, typed to the state S, and forwards
 * each invoke call to it unchanged.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class EnteredUserNameHandler<S: State>(private val transition: (S, Event.EnteredUserName) -> Step<State, Output>) : (S, Event.EnteredUserName) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.EnteredUserName) = transition(state, event)
}
