/*
 * Safe-casts any State to EnsuringUserSession, yielding null for every other state.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

internal object EnsuringUserSessionFilter : (State) -> State.EnsuringUserSession? {
    override fun invoke(state: State): State.EnsuringUserSession? {
        return state as? State.EnsuringUserSession
    }
}
