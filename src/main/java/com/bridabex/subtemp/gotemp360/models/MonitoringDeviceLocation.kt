package com.bridabex.subtemp.gotemp360.models

/**
 * Where a monitoring device is installed on its equipment, as stored in the device's location
 * string (the settings write "FoodZone").
 */
enum class MonitoringDeviceLocation(var value: String) {
    FoodZone("FoodZone"),
    other("other");

    companion object {
        /**
         * Converts the stored string into a MonitoringDeviceLocation; an unknown or empty string
         * gives other.
         */
        fun create(string: String): MonitoringDeviceLocation =
            values().firstOrNull { it.value == string } ?: other
    }
}
