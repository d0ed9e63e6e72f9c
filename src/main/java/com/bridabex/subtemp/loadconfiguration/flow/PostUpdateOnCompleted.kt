/*
 * Adapts a typed post-update-completed transition to untyped arguments by casting the state and
 * event, so another type throws ClassCastException.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step

class PostUpdateOnCompleted(
    private val transition: Function2<State.PostUpdateConfiguration, Event.PostUpdateConfigurationCompleted, Step<State, Boolean>>
) : Function2<Any, Any, Step<State, Boolean>> {
    override fun invoke(state: Any, event: Any) =
        transition(state as State.PostUpdateConfiguration, event as Event.PostUpdateConfigurationCompleted)
}
