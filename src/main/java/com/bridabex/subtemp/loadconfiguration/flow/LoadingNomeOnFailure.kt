/*
 * Adapts a typed Nome-failure transition to untyped state and event arguments by casting both, so
 * a mismatched argument throws ClassCastException.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step

class LoadingNomeOnFailure(
    private val transition: Function2<State.LoadingUpdatingNomeConfiguration, Event.Failure, Step<State, Boolean>>
) : Function2<Any, Any, Step<State, Boolean>> {
    override fun invoke(state: Any, event: Any) =
        transition(state as State.LoadingUpdatingNomeConfiguration, event as Event.Failure)
}
