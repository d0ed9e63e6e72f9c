/*
 * Shows or hides the fragment's brand text view according to the given gone flag.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.utilities.setGone

internal class TxtBrandVisibility(private val fragment: SignInFragment) : Function1<Boolean, Unit> {
    override fun invoke(isGone: Boolean) {
        fragment.binding.txtBrand.setGone(isGone)
    }
}
