/*
 * Adapts a typed configuration-loaded transition to untyped arguments by casting the state and
 * event, so an argument of another type throws ClassCastException.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step

class LoadingConfigOnLoaded(
    private val transition: Function2<State.LoadingConfig, Event.LoadedConfiguration, Step<State, Boolean>>
) : Function2<Any, Any, Step<State, Boolean>> {
    override fun invoke(state: Any, event: Any) =
        transition(state as State.LoadingConfig, event as Event.LoadedConfiguration)
}
