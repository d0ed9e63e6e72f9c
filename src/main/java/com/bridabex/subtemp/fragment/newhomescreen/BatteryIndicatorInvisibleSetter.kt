/*
 * Forwards a Boolean to setInvisible on the fragment's battery indicator image, reading
 * recognitionModeBinding again on every call.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setInvisible

internal class BatteryIndicatorInvisibleSetter(private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    override fun invoke(batteryIndicatorInvisible: Boolean) {
        fragment.recognitionModeBinding.imageBatteryIndicator.setInvisible(batteryIndicatorInvisible)
    }
}
