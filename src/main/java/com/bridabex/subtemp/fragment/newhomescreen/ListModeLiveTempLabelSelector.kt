/*
 * Reads the live temperature label string from a live temperature view model.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.homescreen.livetempscreen.LiveTempViewModel

internal object ListModeLiveTempLabelSelector : (LiveTempViewModel) -> String {
    override fun invoke(model: LiveTempViewModel) = model.liveTemperatureLabel
}
