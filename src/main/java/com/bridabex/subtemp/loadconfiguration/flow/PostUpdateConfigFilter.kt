/*
 * Narrows any State to PostUpdateConfiguration and returns null for every other state.
 */
package com.bridabex.subtemp.loadconfiguration.flow

private object PostUpdateConfigFilter : (State) -> State.PostUpdateConfiguration? {
    override fun invoke(it: State): State.PostUpdateConfiguration? =
        it as? State.PostUpdateConfiguration
}
