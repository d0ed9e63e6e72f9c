/*
 * Stores a Date in Settings as its epoch-millisecond Long under the given key, and reads it back,
 * returning defaultValue when nothing is stored there.
 */
package com.bridabex.subtemp.utilities

import java.util.Date
import com.russhwolf.settings.Settings

internal class DatePreference(
    private val settings: Settings,
    key: String?,
    private val defaultValue: Date
) : SettingsPropertyDelegate<Date>(key) {

    override fun getValue(key: String) =
        settings.getLongOrNull(key)?.toLong()?.let { Date(it) } ?: defaultValue

    override fun setValue(key: String, value: Date) = settings.putLong(key, value.time)
}
