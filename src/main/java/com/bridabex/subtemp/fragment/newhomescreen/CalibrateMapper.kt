/*
 * Turns any Unit signal into the single Calibrate event, ignoring input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

internal object CalibrateMapper : (Unit) -> Event {
    override fun invoke(it: Unit) = Event.Calibrate
}
