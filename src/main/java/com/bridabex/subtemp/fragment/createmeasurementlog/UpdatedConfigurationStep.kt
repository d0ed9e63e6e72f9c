/*
 * After the configuration has been updated, moves on to ensuring a user session, carrying over the
 * store and the possibly null local day log and leaving the time interval unspecified.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance

internal object UpdatedConfigurationStep : (State.UpdatingConfiguration, Event.UpdatedConfiguration) -> Step<State, Output> {
    override fun invoke(state: State.UpdatingConfiguration, it: Event.UpdatedConfiguration): Step<State, Output> {
        return advance(
            State.EnsuringUserSession(
                store = state.store,
                localDayLog = state.localDayLog,
                specifiedTimeInterval = null
            )
        )
    }

}
