/*
 * Passes each Boolean it receives to animateFadeInOut on the fragment's bluetoothBtn, using the
 * fragment held since construction.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.animateFadeInOut

internal class BluetoothButtonAnimationObserver(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        homeFragment.bluetoothBtn.animateFadeInOut(it)
    }
}
