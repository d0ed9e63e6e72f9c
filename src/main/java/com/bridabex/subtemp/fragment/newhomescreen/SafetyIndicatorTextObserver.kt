/*
 * Shows the safety message: the pair's first value becomes txtSafetyIndicator's text, the second a
 * color resource for its text color.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import androidx.core.content.ContextCompat

internal class SafetyIndicatorTextObserver(
    private val homeFragment: HomeFragment
) : (Pair<String, Int>) -> Unit {
    override fun invoke(it: Pair<String, Int>) {
        homeFragment.recognitionModeBinding.txtSafetyIndicator.text = it.first
        // getColor turns the color resource id into a color int; requireActivity throws if the
        // fragment is detached.
        homeFragment.recognitionModeBinding.txtSafetyIndicator.setTextColor(
            ContextCompat.getColor(
                homeFragment.requireActivity(),
                it.second
            )
        )
    }
}
