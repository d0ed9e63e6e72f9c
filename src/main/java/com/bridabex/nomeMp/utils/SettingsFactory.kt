package com.bridabex.nomeMp.utils

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

/**
 * AndroidDependencies.context must be set before this is read.
 */
val factory: Settings.Factory
    get() = SharedPreferencesSettings.Factory(AndroidDependencies.context)
