/*
 * Adapts an ImageCaptured transition into a generic (state, Event) handler through a cast, so any
 * other event type throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

class ImageCapturedOnTransition<STATE : Any>(
    private val transition: (STATE, Event.ImageCaptured) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.ImageCaptured)
    }
}
