/*
 * Reads the safetyIndicatorText pair of String and Int from a ViewModel.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object SafetyIndicatorTextMapper :
    (ViewModel) -> Pair<String, Int> {
    override fun invoke(it: ViewModel) = it.safetyIndicatorText
}
