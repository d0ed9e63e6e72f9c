/*
 * Reads the safetyIndicatorImage pair of Ints from a ViewModel unchanged.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object SafetyIndicatorImageMapper :
    (ViewModel) -> Pair<Int, Int> {
    override fun invoke(it: ViewModel) = it.safetyIndicatorImage
}
