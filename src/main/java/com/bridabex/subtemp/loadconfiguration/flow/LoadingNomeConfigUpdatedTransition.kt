/*
 * Handles an updated Nome configuration by ending the flow with true when it is already current,
 * or by starting post-update work.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.utilities.Preferences
import java.util.Date

internal object LoadingNomeConfigUpdatedTransition : Function2<State.LoadingUpdatingNomeConfiguration, Event.UpdatedNomeConfiguration, Step<State, Boolean>> {
    override fun invoke(state: State.LoadingUpdatingNomeConfiguration, event: Event.UpdatedNomeConfiguration): Step<State, Boolean> {
        return if (event.configurationUpToDate) {
            Preferences.lastConfigSyncDate = Date()
            endFlowWith(true)
        } else {
            // The second argument is true here, while the UpdatingConfiguration path passes false,
            // which selects the other database conversion in the effect.
            advance(State.PostUpdateConfiguration(state.store, true))
        }
    }
}
