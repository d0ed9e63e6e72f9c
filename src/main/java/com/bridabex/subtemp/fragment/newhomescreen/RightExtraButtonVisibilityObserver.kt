/*
 * Passes each Boolean unchanged to setGone on the action bar's rightExtraImageButton, reached
 * through the fragment.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class RightExtraButtonVisibilityObserver(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        homeFragment.actionBar.rightExtraImageButton.setGone(it)
    }
}
