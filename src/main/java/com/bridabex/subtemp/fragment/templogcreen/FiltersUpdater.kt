/*
 * Hands each new list of filter entries straight to the wrapped FilterPopup through updateFilters,
 * so the popup receives every list the state produces.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.ui.widgets.FilterPopup
import com.bridabex.ui.widgets.FilterPopupData

class FiltersUpdater(private val popup: FilterPopup<TempLogFilter>) : (List<FilterPopupData<TempLogFilter>>) -> Unit {
    override fun invoke(filters: List<FilterPopupData<TempLogFilter>>) {
        popup.updateFilters(filters)
    }
}
