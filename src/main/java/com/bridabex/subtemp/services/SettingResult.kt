/*
 * Bundles the fetch outcome for three settings sources, the third optional, and reports whether
 * any produced fresh data.
 */
package com.bridabex.subtemp.services

data class SettingResult(val subTempStoreSettingStatus: SettingStatus,
                         val subTempAccountSettingStatus: SettingStatus,
                         val subventoryStoreSettingStatus: SettingStatus?) {
    val newSettingsLoaded: Boolean
        get() {
            // A null subventory status fails the is-check, so it never counts as loaded.
            if (subTempStoreSettingStatus is SettingStatus.Loaded ||
                subTempAccountSettingStatus is SettingStatus.Loaded ||
                subventoryStoreSettingStatus is SettingStatus.Loaded
            ) {
                return true
            }
            return false
        }
}
