/*
 * Reports whether the current store's measurement mode setting, converted by
 * MeasurementMode.create, equals ItemList; the store is read again on every call.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.settings.MeasurementMode
import com.bridabex.subtemp.utilities.EntityManager

internal object IsItemListModeCheck : () -> Boolean {
    override operator fun invoke(): Boolean =
        MeasurementMode.create(
            EntityManager.currentStore().storeSettings.settingsMeasurementMode
        ) == MeasurementMode.ItemList
}
