/*
 * Holds a transition function for the CanceledEnteringUserName event, typed to the state S, and
 * passes every invoke call straight to it.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class CanceledEnteringUserNameHandler<S: State>(private val transition: (S, Event.CanceledEnteringUserName) -> Step<State, Output>) : (S, Event.CanceledEnteringUserName) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.CanceledEnteringUserName) = transition(state, event)
}
