/*
 * Safe-casts any State to LoadingDayLog, giving null for all other states.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

internal object LoadingDayLogFilter : (State) -> State.LoadingDayLog? {
    override fun invoke(it: State): State.LoadingDayLog? {
        return it as? State.LoadingDayLog
    }
}
