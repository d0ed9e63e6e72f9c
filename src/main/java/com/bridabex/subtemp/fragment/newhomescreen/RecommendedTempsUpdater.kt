/*
 * Delegates invoke to the fragment's updateRecommendedTemps, a reference bound once at
 * construction.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal class RecommendedTempsUpdater(
    homeFragment: HomeFragment
) : (HotColdRangeTexts) -> Unit by homeFragment::updateRecommendedTemps
