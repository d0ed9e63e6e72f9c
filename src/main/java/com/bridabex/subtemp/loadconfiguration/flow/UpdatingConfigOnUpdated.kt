/*
 * Adapts a typed configuration-updated transition to untyped state and event arguments by casting
 * both, so another type throws ClassCastException.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step

class UpdatingConfigOnUpdated(
    private val transition: Function2<State.UpdatingConfiguration, Event.UpdatedConfiguration, Step<State, Boolean>>
) : Function2<Any, Any, Step<State, Boolean>> {
    override fun invoke(state: Any, event: Any) =
        transition(state as State.UpdatingConfiguration, event as Event.UpdatedConfiguration)
}
