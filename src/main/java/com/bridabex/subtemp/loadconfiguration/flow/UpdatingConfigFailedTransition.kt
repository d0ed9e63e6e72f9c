/*
 * Ends the flow with false when updating the configuration fails, first stamping the current time
 * as the last configuration sync date.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.subtemp.utilities.Preferences
import java.util.Date

internal object UpdatingConfigFailedTransition : Function2<State.UpdatingConfiguration, Event.Failure, Step<State, Boolean>> {
    override fun invoke(state: State.UpdatingConfiguration, event: Event.Failure): Step<State, Boolean> {
        Preferences.lastConfigSyncDate = Date()
        return endFlowWith(false)
    }
}
