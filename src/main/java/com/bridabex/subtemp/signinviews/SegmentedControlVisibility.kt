/*
 * Shows the sign-in type segmented control for true and sets it to GONE, freeing its space, for
 * false.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

class SegmentedControlVisibility(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(isSegmentedControlVisible: Boolean) {
        fragment.binding.signInTypeSegControl.visibility =
            if (isSegmentedControlVisible) View.VISIBLE else View.GONE
    }
}
