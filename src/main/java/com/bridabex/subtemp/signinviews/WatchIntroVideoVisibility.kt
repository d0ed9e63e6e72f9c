/*
 * Shows the watch-intro-video button for true and sets it to GONE, taking no space, for false.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

class WatchIntroVideoVisibility(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.binding.btnWatchInto.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
