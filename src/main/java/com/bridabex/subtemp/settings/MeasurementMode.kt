package com.bridabex.subtemp.settings

import com.bridabex.localization.localized

/**
 * How a store picks the item to measure; value is what StoreSettings.settingsMeasurementMode keeps.
 */
enum class MeasurementMode(val value: String, private val label: String) {
    FoodRecognition("FoodRecognition", "Food Recognition"),
    ItemList("ItemList", "Item List");

    val display: String get() = label.localized

    companion object {
        /**
         * A missing or unknown setting means food recognition, the default mode.
         */
        @JvmStatic
        fun create(value: String?): MeasurementMode =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: FoodRecognition
    }
}
