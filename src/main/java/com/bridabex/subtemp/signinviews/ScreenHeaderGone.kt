/*
 * Passes the gone flag to setGone on the fragment's screen header view.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.utilities.setGone

class ScreenHeaderGone(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(isGone: Boolean) {
        fragment.binding.screenHeader.setGone(isGone)
    }
}
