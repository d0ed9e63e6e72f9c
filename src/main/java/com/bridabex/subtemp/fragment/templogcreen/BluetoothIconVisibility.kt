/*
 * Shows or hides the fragment's Bluetooth icon according to a boolean flag.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.utilities.animateFadeInOut
import com.bridabex.subtemp.utilities.setGone

internal class BluetoothIconVisibility(private val fragment: TempLogFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        // The gone flag is set first, then the fade animation runs for the same flag.
        fragment.viewBinding.bluetoothIcon.setGone(!isVisible)
        fragment.viewBinding.bluetoothIcon.animateFadeInOut(isVisible)
    }
}
