/*
 * Selects the list of filter popup entries held by a TempLogState for binding.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.ui.widgets.FilterPopupData

object Filters : (TempLogState) -> List<FilterPopupData<TempLogFilter>> {
    override fun invoke(state: TempLogState) = state.filters
}
