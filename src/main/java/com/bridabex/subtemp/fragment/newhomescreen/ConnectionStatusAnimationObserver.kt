/*
 * Forwards each Boolean to animateFadeInOut on txtConnectionStatus, reached through the held
 * fragment's recognitionModeBinding.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.animateFadeInOut

internal class ConnectionStatusAnimationObserver(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        homeFragment.recognitionModeBinding.txtConnectionStatus.animateFadeInOut(it)
    }
}
