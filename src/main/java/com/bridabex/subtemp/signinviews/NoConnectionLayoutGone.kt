/*
 * Forwards the internet-connection flag to setGone on the fragment's no-connection layout.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.utilities.setGone

class NoConnectionLayoutGone(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(isConnectedToInternet: Boolean) {
        fragment.binding.layoutNoconnection.setGone(isConnectedToInternet)
    }
}
