/*
 * Shows or hides the list mode no-device text. Each call sets the string resource first, so the
 * text is ready before the view shows. It then passes the negated flag to setGone and the flag
 * itself to the fade animation.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.animateFadeInOut
import com.bridabex.subtemp.utilities.setGone

internal class ListModeNoDeviceTextVisibility(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) = with(homeFragment.listModeBinding) {
        noDeviceConnectedText.text =
            homeFragment.getString(R.string.no_thermometer_connected)
        noDeviceConnectedText.setGone(!show)
        noDeviceConnectedText.animateFadeInOut(show)
    }
}
