/*
 * Starts or stops the fade in and out animation on the fragment's bluetooth button, using a
 * boolean flag.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.animateFadeInOut

internal class ListModeBluetoothAnimation(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(animate: Boolean) = homeFragment.bluetoothBtn.animateFadeInOut(animate)
}
