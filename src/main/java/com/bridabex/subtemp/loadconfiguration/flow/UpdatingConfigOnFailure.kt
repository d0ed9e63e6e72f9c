/*
 * Adapts a typed update-failure transition to untyped arguments by casting both, so a mismatched
 * argument throws ClassCastException.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step

class UpdatingConfigOnFailure(
    private val transition: Function2<State.UpdatingConfiguration, Event.Failure, Step<State, Boolean>>
) : Function2<Any, Any, Step<State, Boolean>> {
    override fun invoke(state: Any, event: Any) =
        transition(state as State.UpdatingConfiguration, event as Event.Failure)
}
