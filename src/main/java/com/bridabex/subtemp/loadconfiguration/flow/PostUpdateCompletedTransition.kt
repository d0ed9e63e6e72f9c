/*
 * Ends the flow with true once post-update work completes, storing the current time as the last
 * configuration sync date before returning the step.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.utilities.Preferences
import java.util.Date

internal object PostUpdateCompletedTransition : Function2<State.PostUpdateConfiguration, Event.PostUpdateConfigurationCompleted, Step<State, Boolean>> {
    override fun invoke(state: State.PostUpdateConfiguration, event: Event.PostUpdateConfigurationCompleted): Step<State, Boolean> {
        Preferences.lastConfigSyncDate = Date()
        return endFlowWith(true)
    }
}
