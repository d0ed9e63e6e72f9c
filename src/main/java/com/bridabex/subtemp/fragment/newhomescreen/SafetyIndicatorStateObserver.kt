/*
 * Applies a Pair to layoutSafetyIndicator: first goes to setInvisible, second is the background
 * resource id.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setInvisible

internal class SafetyIndicatorStateObserver(
    private val homeFragment: HomeFragment
) : (Pair<Boolean, Int>) -> Unit {
    override fun invoke(it: Pair<Boolean, Int>) {
        homeFragment.recognitionModeBinding.layoutSafetyIndicator.setInvisible(it.first)
        // The background is set on every call, whatever the first value was.
        homeFragment.recognitionModeBinding.layoutSafetyIndicator.setBackgroundResource(it.second)
    }
}
