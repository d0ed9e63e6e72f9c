/*
 * Reads the measurement mode label string from a live temperature view model for list mode.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.homescreen.livetempscreen.LiveTempViewModel

internal object ListModeMeasurementModeLabelSelector : (LiveTempViewModel) -> String {
    override fun invoke(model: LiveTempViewModel) = model.measurementModeLabel
}
