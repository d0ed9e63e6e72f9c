/*
 * Backs a Long property with a Settings entry under a fixed key. Each read returns the stored
 * value, or defaultValue when the key is absent. Each write saves it at once.
 */
package com.bridabex.nomeMp.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.russhwolf.settings.Settings

internal class LongPrefDelegate(
    private val defaultValue: Long,
    private val key: String,
    private val preferences: Settings
) : ReadWriteProperty<Any, Long> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        preferences.putLong(key, value)
    }
}
