/*
 * Turns any Unit signal into the single TappedProductName event, ignoring input.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event

internal object TappedProductNameMapper : (Unit) -> Event {
    override fun invoke(it: Unit) = Event.TappedProductName
}
