/*
 * Selects the showSearchBar flag out of a TempLogState for binding.
 */
package com.bridabex.subtemp.fragment.templogcreen

object ShowSearchBar : (TempLogState) -> Boolean {
    override fun invoke(state: TempLogState) = state.showSearchBar
}
