package com.bridabex.users.utils

import com.russhwolf.settings.Settings
import com.bridabex.users.UsersContext
import com.russhwolf.settings.SharedPreferencesSettings

/**
 * Every Settings built from this factory uses the context held by UsersContext.
 */
internal fun usersSettingsFactory(): Settings.Factory = SharedPreferencesSettings.Factory(UsersContext.context)
