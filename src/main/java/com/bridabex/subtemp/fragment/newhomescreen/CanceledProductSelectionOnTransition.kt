/*
 * Adapts a CanceledProductSelection transition to the generic (state, Event) signature through a
 * cast, so any other event type throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

class CanceledProductSelectionOnTransition<STATE : Any>(
    private val transition: (STATE, Event.CanceledProductSelection) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.CanceledProductSelection)
    }
}
