/*
 * Safe-casts any State to Loading360Data, giving null for all other states.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

internal object Loading360DataFilter : (State) -> State.Loading360Data? {
    override fun invoke(it: State): State.Loading360Data? {
        return it as? State.Loading360Data
    }
}
