/*
 * Adapts a ReadDeviceValue transition into a generic (state, Event) handler by casting, so a
 * different event type throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

class ReadDeviceValueOnTransition<STATE : Any>(
    private val transition: (STATE, Event.ReadDeviceValue) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.ReadDeviceValue)
    }
}
