/*
 * Wraps a transition for GotRecognitionResult as a generic (state, Event) handler by casting, so
 * handing it any other event throws ClassCastException.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

@Suppress("unused")
class GotRecognitionResultOnTransition<STATE : Any>(
    private val transition: (STATE, Event.GotRecognitionResult) -> STATE
) : (STATE, Event) -> STATE {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: STATE, event: Event): STATE {
        return transition(state, event as Event.GotRecognitionResult)
    }
}
