/*
 * Selects the time filter button title from a TempLogState for binding.
 */
package com.bridabex.subtemp.fragment.templogcreen

object TimeFilterButtonTitle : (TempLogState) -> String {
    override fun invoke(state: TempLogState) = state.timeFilterButtonTitle
}
