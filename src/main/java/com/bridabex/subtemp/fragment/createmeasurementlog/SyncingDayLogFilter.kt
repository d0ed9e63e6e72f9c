/*
 * Narrows any State to SyncingDayLog, giving null for every other state.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

internal object SyncingDayLogFilter : Function1<State, State.SyncingDayLog?> {
    override fun invoke(it: State): State.SyncingDayLog? {
        return it as? State.SyncingDayLog
    }
}
