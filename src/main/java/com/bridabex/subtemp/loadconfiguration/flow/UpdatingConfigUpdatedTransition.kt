/*
 * Always advances from updating the configuration to post-update work for the same store with the
 * flag false, ignoring the event's contents.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance

internal object UpdatingConfigUpdatedTransition : Function2<State.UpdatingConfiguration, Event.UpdatedConfiguration, Step<State, Boolean>> {
    override fun invoke(state: State.UpdatingConfiguration, event: Event.UpdatedConfiguration): Step<State, Boolean> {
        return advance(State.PostUpdateConfiguration(state.store, false))
    }
}
