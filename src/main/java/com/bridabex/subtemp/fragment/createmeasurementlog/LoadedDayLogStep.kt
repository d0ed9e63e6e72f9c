/*
 * Chooses the next state once the day log has loaded.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance

 internal object LoadedDayLogStep : (State.LoadingDayLog, Event.LoadedDayLog) -> Step<State, Output> {
    override fun invoke(state: State.LoadingDayLog, event: Event.LoadedDayLog): Step<State, Output> {
        // Configuration is updated first only when there is neither a day log nor a current
        // measurement log; for example, a day log without a measurement log goes straight to
        // ensuring a user session.
        return if (event.currentTimeIntervalMeasurementLog == null && event.localDayLog == null) {
            advance(State.UpdatingConfiguration(event.store, event.localDayLog))
        } else {
            advance(
                State.EnsuringUserSession(
                    store = state.store,
                    localDayLog = event.localDayLog,
                    specifiedTimeInterval = null
                )
            )
        }
    }
}
