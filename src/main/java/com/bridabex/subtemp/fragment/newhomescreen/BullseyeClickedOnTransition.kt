/*
 * Wraps a transition typed for BullseyeClicked as a generic (state, Event) handler through a cast,
 * so any other event throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

class BullseyeClickedOnTransition<STATE : Any>(
    private val transition: (STATE, Event.BullseyeClicked) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.BullseyeClicked)
    }
}
