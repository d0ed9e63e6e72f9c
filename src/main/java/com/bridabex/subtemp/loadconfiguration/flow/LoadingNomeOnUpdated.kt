/*
 * Adapts a typed Nome-updated transition to untyped state and event arguments by casting both, so
 * an argument of another type throws ClassCastException.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step

class LoadingNomeOnUpdated(
    private val transition: Function2<State.LoadingUpdatingNomeConfiguration, Event.UpdatedNomeConfiguration, Step<State, Boolean>>
) : Function2<Any, Any, Step<State, Boolean>> {
    override fun invoke(state: Any, event: Any) =
        transition(state as State.LoadingUpdatingNomeConfiguration, event as Event.UpdatedNomeConfiguration)
}
