/*
 * Turns any Unit signal into the single UpdateTempLogClicked event, ignoring its input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

internal object UpdateTempLogClickedMapper : (Unit) -> Event {
    override fun invoke(it: Unit) = Event.UpdateTempLogClicked
}
