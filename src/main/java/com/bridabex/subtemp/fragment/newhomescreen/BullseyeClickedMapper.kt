/*
 * Turns any Unit signal into the single BullseyeClicked event, ignoring input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

internal object BullseyeClickedMapper : (Unit) -> Event {
    override fun invoke(it: Unit) = Event.BullseyeClicked
}
