/*
 * Exposes an EnteredTemperature-specific transition as a generic (state, Event) handler by
 * casting, so a different event type throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

class EnteredTemperatureOnTransition<STATE : Any>(
    private val transition: (STATE, Event.EnteredTemperature) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.EnteredTemperature)
    }
}
