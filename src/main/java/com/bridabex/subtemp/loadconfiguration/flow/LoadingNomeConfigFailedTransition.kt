/*
 * Ends the flow with false when loading or updating the Nome configuration fails, first recording
 * the current time as the last configuration sync date.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.utilities.Preferences
import java.util.Date

internal object LoadingNomeConfigFailedTransition : Function2<State.LoadingUpdatingNomeConfiguration, Event.Failure, Step<State, Boolean>> {
    override fun invoke(state: State.LoadingUpdatingNomeConfiguration, event: Event.Failure): Step<State, Boolean> {
        Preferences.lastConfigSyncDate = Date()
        return endFlowWith(false)
    }
}
