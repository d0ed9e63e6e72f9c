/*
 * Shows or hides both demo-mode containers, the text and the button, from one flag, so they always
 * match.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

class DemoAvailabilityVisibility(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(isDemoAvailable: Boolean) {
        // GONE rather than INVISIBLE, so hidden containers take no layout space.
        fragment.binding.demoModeTxtContainer.visibility =
            if (isDemoAvailable) View.VISIBLE else View.GONE
        fragment.binding.demoModeBtnContainer.visibility =
            if (isDemoAvailable) View.VISIBLE else View.GONE
    }
}
