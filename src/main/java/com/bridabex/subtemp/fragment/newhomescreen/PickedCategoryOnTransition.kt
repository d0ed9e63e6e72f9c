package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

/**
 * Adapts a PickedCategory transition into a generic (state, Event) handler by casting, so any
 * other event type throws ClassCastException.
 */
class PickedCategoryOnTransition<STATE : Any>(
    private val transition: (STATE, Event.PickedCategory) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.PickedCategory)
    }
}
