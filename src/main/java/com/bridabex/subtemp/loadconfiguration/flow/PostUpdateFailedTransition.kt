/*
 * Ends the flow with false when post-update work fails, first recording the current time as the
 * last configuration sync date.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.utilities.Preferences
import java.util.Date

internal object PostUpdateFailedTransition : Function2<State.PostUpdateConfiguration, Event.Failure, Step<State, Boolean>> {
    override fun invoke(state: State.PostUpdateConfiguration, event: Event.Failure): Step<State, Boolean> {
        Preferences.lastConfigSyncDate = Date()
        return endFlowWith(false)
    }
}
