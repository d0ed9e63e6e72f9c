/*
 * Turns any Unit signal into the single ReviewTempLogClicked event, ignoring its input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

internal object ReviewTempLogClickedMapper : (Unit) -> Event {
    override fun invoke(it: Unit) = Event.ReviewTempLogClicked
}
