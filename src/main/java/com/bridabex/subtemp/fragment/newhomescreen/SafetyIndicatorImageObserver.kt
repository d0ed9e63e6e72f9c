/*
 * Shows the safety image: the pair's first value is the drawable resource for imgSafetyIndicator,
 * the second a color resource applied as tint.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import androidx.core.content.ContextCompat

internal class SafetyIndicatorImageObserver(
    private val homeFragment: HomeFragment
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(it: Pair<Int, Int>) {
        homeFragment.recognitionModeBinding.imgSafetyIndicator.setImageResource(it.first)
        // getColor turns the color resource id into a color int; requireActivity throws if the
        // fragment is detached.
        homeFragment.recognitionModeBinding.imgSafetyIndicator.setColorFilter(
            ContextCompat.getColor(
                homeFragment.requireActivity(),
                it.second
            )
        )
    }
}
