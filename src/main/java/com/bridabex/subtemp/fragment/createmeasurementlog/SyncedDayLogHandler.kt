/*
 * Holds a transition function for the SyncedDayLog event, typed to the state S, and forwards each
 * invoke call to it.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step

internal class SyncedDayLogHandler<S: State>(private val transition: (S, Event.SyncedDayLog) -> Step<State, Output>) : (S, Event.SyncedDayLog) -> Step<State, Output> {
    override fun invoke(state: S, event: Event.SyncedDayLog) = transition(state, event)
}
