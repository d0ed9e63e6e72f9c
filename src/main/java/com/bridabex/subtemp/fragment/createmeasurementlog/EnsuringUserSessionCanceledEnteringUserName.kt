/*
 * When the user cancels entering a user name while a user session is being ensured, the flow ends
 * with Output.Aborted. The state and event contents are not read.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.endFlowWith

internal object EnsuringUserSessionCanceledEnteringUserName : (State.EnsuringUserSession, Event.CanceledEnteringUserName) -> Step<State, Output> {
    override fun invoke(state: State.EnsuringUserSession, event: Event.CanceledEnteringUserName): Step<State, Output> {
        return endFlowWith(Output.Aborted)
    }
}
