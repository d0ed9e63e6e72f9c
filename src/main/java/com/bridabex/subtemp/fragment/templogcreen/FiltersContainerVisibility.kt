/*
 * Forwards a hide flag to setGone on the fragment's searchFiltersContainer, reading the view
 * binding at each call rather than keeping a reference.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.utilities.setGone

class FiltersContainerVisibility(
    private val fragment: TempLogFragment
) : (Boolean) -> Unit {
    override fun invoke(hide: Boolean) {
        fragment.viewBinding.searchFiltersContainer.setGone(hide)
    }
}
