/*
 * Lets a PickedMeasurementLogEntry transition act as a generic (state, Event) handler through a
 * cast, so any other event type throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

class PickedMeasurementLogEntryOnTransition<STATE : Any>(
    private val transition: (STATE, Event.PickedMeasurementLogEntry) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.PickedMeasurementLogEntry)
    }
}
