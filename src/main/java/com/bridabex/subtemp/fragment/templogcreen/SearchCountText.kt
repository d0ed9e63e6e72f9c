/*
 * Selects the search count text from a TempLogState for binding to a view.
 */
package com.bridabex.subtemp.fragment.templogcreen

object SearchCountText : (TempLogState) -> String {
    override fun invoke(state: TempLogState) = state.searchCountText
}
