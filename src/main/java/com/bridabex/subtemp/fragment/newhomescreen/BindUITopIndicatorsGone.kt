/*
 * Passes a boolean gone flag to setGone on the top indicators layout in the fragment's recognition
 * mode binding.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class BindUITopIndicatorsGone(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(gone: Boolean) {
        homeFragment.recognitionModeBinding.layoutTopIndicators.setGone(gone)
    }
}
