/*
 * Selects the state's menuOptions list as the filter popup entries.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.ui.widgets.FilterPopupData

object MenuOptionsMapper : (TempLogState) -> List<FilterPopupData<TempLogEvent>> {
    override fun invoke(p1: TempLogState) = p1.menuOptions
}
