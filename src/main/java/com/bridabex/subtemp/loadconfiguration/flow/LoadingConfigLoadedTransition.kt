/*
 * Handles a loaded configuration by either finishing the flow with true or moving on to update the
 * same store's configuration.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.utilities.Preferences
import java.util.Date

internal object LoadingConfigLoadedTransition : Function2<State.LoadingConfig, Event.LoadedConfiguration, Step<State, Boolean>> {
    override fun invoke(state: State.LoadingConfig, event: Event.LoadedConfiguration): Step<State, Boolean> {
        // Both conditions must hold to finish early, so reloadAllConfig true forces the update
        // even when files are up to date.
        return if (event.filesUpToDate && !state.reloadAllConfig) {
            Preferences.lastConfigSyncDate = Date()
            endFlowWith(true)
        } else {
            advance(State.UpdatingConfiguration(state.store))
        }
    }
}
