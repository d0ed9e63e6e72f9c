package com.bridabex.subtemp.utilities

import java.util.Date

import com.russhwolf.settings.Settings

/**
 * A delegate that provides a Date value for a setting with the given [key] in [Settings].
 *
 * @param settings The [Settings] object used for storing and retrieving the setting.
 * @param key The key of the setting.
 */
internal class SettingsDateDelegate(
    private val settings: Settings,
    key: String?,
) : SettingsPropertyDelegate<Date?>(key) {

    override fun getValue(key: String): Date? {
        // Dates are stored as epoch milliseconds in a Long. A missing key reads as null.
        return settings.getLongOrNull(key)?.let { Date(it) }
    }

    override fun setValue(key: String, value: Date?) {
        val millis = value?.time
        // A null date removes the key, so the next read returns null instead of an older date.
        if (millis == null) {
            settings.remove(key)
        } else {
            when (Long::class) {
                Int::class -> settings.putInt(key, millis as Int)
                Long::class -> settings.putLong(key, millis)
                String::class -> settings.putString(key, millis as String)
                Float::class -> settings.putFloat(key, millis as Float)
                Double::class -> settings.putDouble(key, millis as Double)
                Boolean::class -> settings.putBoolean(key, millis as Boolean)
                else -> throw IllegalArgumentException("Invalid type!")
            }
        }
    }
}
