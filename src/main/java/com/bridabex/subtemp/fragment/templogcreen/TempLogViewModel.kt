package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.settings.MeasurementMode
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.RangeUtils

/**
 * Each property re-reads the current store on every access, so values follow store changes without
 * caching.
 */
object TempLogViewModel {

    val hotRange: String
        get() = RangeUtils.hotDescription(EntityManager.currentStore())

    val coldRange: String
        get() = RangeUtils.coldDescription(EntityManager.currentStore())

    val hotIdealRange: String
        get() = RangeUtils.hotIdealDescription(EntityManager.currentStore())

    val coldIdealRange: String
        get() = RangeUtils.coldIdealDescription(EntityManager.currentStore())

    /**
     * Shown in every measurement mode except item list.
     */
    val showOpenMeasureScreenBarButton: Boolean
        get() = !isItemListMode

    val isItemListMode: Boolean
        get() = MeasurementMode.create(EntityManager.currentStore().storeSettings.settingsMeasurementMode) == MeasurementMode.ItemList
}
