/*
 * Maps each settings kind to its keys. settingsKey and lastModifiedDateKey read the response JSON,
 * and queryParamKey carries the stored date in the request.
 */
package com.bridabex.subtemp.services

internal enum class SettingsType {
    Store,
    Account;

    val lastModifiedDateKey: String
        get() = when (this) {
            Store -> "lastModifiedStoreSettings"
            Account -> "lastModifiedAccountSettings"
        }

    val queryParamKey: String
        get() = when (this) {
            Store -> "storeSettingsDate"
            Account -> "accountSettingsDate"
        }

    val settingsKey: String
        get() = when (this) {
            Store -> "storeSettings"
            Account -> "accountSettings"
        }
}
