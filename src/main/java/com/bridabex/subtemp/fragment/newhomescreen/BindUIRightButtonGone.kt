/*
 * Passes a boolean gone flag to setGone on the right image button of the fragment's action bar.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class BindUIRightButtonGone(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(gone: Boolean) {
        homeFragment.actionBar.rightImageButton.setGone(gone)
    }
}
