/*
 * Forwards a hide flag to setGone on the fragment's searchResultCounter, reading the view binding
 * afresh at each call.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.utilities.setGone

class SearchResultCounterVisibility(
    private val fragment: TempLogFragment
) : (Boolean) -> Unit {
    override fun invoke(hide: Boolean) {
        fragment.viewBinding.searchResultCounter.setGone(hide)
    }
}
