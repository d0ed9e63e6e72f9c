/*
 * Passes a Boolean through setGone to the sanitizer range layout of the fragment's
 * recognition-mode binding.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class SanitizerRangeGoneSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(sanitizerRangeGone: Boolean) {
        fragment.recognitionModeBinding.layoutSanitizerRange.setGone(sanitizerRangeGone)
    }
}
