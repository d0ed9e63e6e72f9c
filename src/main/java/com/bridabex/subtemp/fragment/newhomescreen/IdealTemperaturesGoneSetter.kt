/*
 * Passes a Boolean through setGone to the ideal temperatures layout in the fragment's
 * recognition-mode binding.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class IdealTemperaturesGoneSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(idealTemperaturesGone: Boolean) {
        fragment.recognitionModeBinding.layoutIdealTemperatures.setGone(idealTemperaturesGone)
    }
}
