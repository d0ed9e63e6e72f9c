/*
 * Keeps, for each store number, the instant of the last users upload in the "UsersSettings" store,
 * saved as epoch milliseconds.
 */
package com.bridabex.users.utils

import com.russhwolf.settings.Settings
import kotlinx.datetime.Instant

internal object UsersSettingsStore {
    private val settings : Settings = usersSettingsFactory().create("UsersSettings")

    fun getUsersLastUploadedDate(storeNumber: String) : Instant {
        // A store with no saved value reads as 1 ms after the epoch.
        return Instant.fromEpochMilliseconds(
            epochMilliseconds = settings.getLong(
                key = "usersLastUploadedDate_$storeNumber",
                defaultValue = 1L
            )
        )
    }

    fun setUsersLastUploadedDate(storeNumber: String, date: Instant) {
        settings.putLong("usersLastUploadedDate_$storeNumber", date.toEpochMilliseconds())
    }
}
