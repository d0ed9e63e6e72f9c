/*
 * Asks a live temperature view model whether a surface temperature is being measured.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.homescreen.livetempscreen.LiveTempViewModel

internal object ListModeIsMeasuringSelector : (LiveTempViewModel) -> Boolean {
    override fun invoke(model: LiveTempViewModel) = model.isMeasuringSurfaceTemp()
}
