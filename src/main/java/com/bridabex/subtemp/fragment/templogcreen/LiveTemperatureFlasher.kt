/*
 * Runs the fade animation on the live temperature value for each emitted flag, without touching
 * its gone state.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.utilities.animateFadeInOut

internal class LiveTemperatureFlasher(private val fragment: TempLogFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        fragment.viewBinding.liveTempValue.animateFadeInOut(isVisible)
    }
}
