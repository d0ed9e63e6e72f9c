/*
 * Reads from a live temperature view model whether the device connection status label should show.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.homescreen.livetempscreen.LiveTempViewModel

internal object ListModeDeviceConnectionSelector : (LiveTempViewModel) -> Boolean {
    override fun invoke(model: LiveTempViewModel) = model.showDeviceConnectionStatusLabel
}
