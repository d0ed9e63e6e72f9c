/*
 * Delegates invoke to the given popup's bound updateFilters, passing each list of filter entries
 * straight through.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.ui.widgets.FilterPopup
import com.bridabex.ui.widgets.FilterPopupData

class FilterPopupUpdater(filterPopup: FilterPopup<TempLogEvent>) :
    (List<FilterPopupData<TempLogEvent>>) -> Unit by filterPopup::updateFilters
