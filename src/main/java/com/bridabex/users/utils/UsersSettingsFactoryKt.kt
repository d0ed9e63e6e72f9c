package com.bridabex.users.utils

import com.russhwolf.settings.Settings
import com.bridabex.users.UsersAndroidDependencies
import u2.i_2

/**
 * Every Settings built from this factory uses the context held by UsersAndroidDependencies.
 */
internal fun usersSettingsFactory(): Settings.Factory = i_2.a_2(UsersAndroidDependencies.context)
