/*
 * Adapts a transition written for BleTempConnected into a generic (state, Event) handler by
 * casting, so any other event type throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

class BleTempConnectedOnTransition<STATE : Any>(
    private val transition: (STATE, Event.BleTempConnected) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.BleTempConnected)
    }
}
