/*
 * Shows the fragment's toggleable content container for true and removes it from layout with GONE
 * for false.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

class ToggleableContentVisibility(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.binding.toggleableContentContainer.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
