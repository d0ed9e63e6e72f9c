/*
 * Selects the filter button title string out of a TempLogState for binding.
 */
package com.bridabex.subtemp.fragment.templogcreen

object FilterButtonTitle : (TempLogState) -> String {
    override fun invoke(state: TempLogState) = state.filterButtonTitle
}
