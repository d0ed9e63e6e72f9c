/*
 * Passes a Boolean through setGone to the menu layout in the fragment's recognition-mode binding.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class LayoutMenuGoneSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(layoutMenuGone: Boolean) {
        fragment.recognitionModeBinding.layoutMenu.setGone(layoutMenuGone)
    }
}
