package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import java.util.Locale

enum class MonitoringDeviceType(var value: String) {
    other("other"),
    subtemp360("subtemp360"),
    laird("laird");

    companion object {
        /**
         * Converts given string into a MonitoringDeviceType
         *
         * @param string The string value of MonitoringDeviceType
         * @return The matching MonitoringDeviceType or null if there is no match
         */
        @JvmStatic
        fun create(string: String): MonitoringDeviceType? {
            // Lowercasing with a fixed US locale keeps matching independent of the device
            // language, so "LAIRD" and "Laird" both become "laird".
            val s = string.lowercase(Locale.US) // It's case insensitive
            return when (s) {
                laird.value -> laird
                subtemp360.value -> subtemp360
                other.value -> other
                else -> null
            }
        }
    }

    /**
     * Only laird and subtemp360 have their own names; other falls back to the generic sensor
     * label.
     */
    fun getDisplayName(): String {
        return when (this) {
            laird -> getString(R.string.laird)
            subtemp360 -> getString(R.string.sensename)
            else -> getString(R.string.sensor)
        }
    }

    /**
     * Only subtemp360 labels its id as a MAC address.
     */
    fun getDisplayDeviceIdLabel(): String {
        return when (this) {
            subtemp360 -> getString(R.string.mac_address)
            else -> getString(R.string.device_id)
        }
    }
}
