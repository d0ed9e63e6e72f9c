/*
 * Reads from a live temperature view model whether the bluetooth icon should animate.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.homescreen.livetempscreen.LiveTempViewModel

internal object ListModeBluetoothIconSelector : (LiveTempViewModel) -> Boolean {
    override fun invoke(model: LiveTempViewModel) = model.animateBluetoothIcon
}
