/*
 * Passes a non-null Boolean to setGone on the bottom container of the fragment's recognition-mode
 * binding.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class BottomLayoutGoneSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(bottomLayoutGone: Boolean) {
        fragment.recognitionModeBinding.layoutBottomContainer.setGone(bottomLayoutGone)
    }
}
