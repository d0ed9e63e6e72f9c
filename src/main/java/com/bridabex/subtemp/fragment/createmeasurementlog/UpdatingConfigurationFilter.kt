/*
 * Safe-casts any State to UpdatingConfiguration, yielding null for every other State subtype.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

internal object UpdatingConfigurationFilter : (State) -> State.UpdatingConfiguration? {
    override fun invoke(state: State): State.UpdatingConfiguration? {
        return state as? State.UpdatingConfiguration
    }
}
