/*
 * Turns any Unit signal into the single StartNewTempLogClicked event, ignoring its input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

internal object StartNewTempLogClickedMapper : (Unit) -> Event {
    override fun invoke(it: Unit) = Event.StartNewTempLogClicked
}
