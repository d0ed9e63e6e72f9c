package com.bridabex.nomeMp.utils

import com.russhwolf.settings.Settings as h_2
import com.russhwolf.settings.SharedPreferencesSettings as i_2

/**
 * AndroidDependencies.context must be set before this is read.
 */
val factory: h_2.Factory
    get() = i_2.Factory(AndroidDependencies.context)
