/*
 * Backs an Int property with a Settings entry under a fixed key. Reads return defaultValue while
 * the key is missing. Each assignment writes straight through to the store.
 */
package com.bridabex.nomeMp.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.russhwolf.settings.Settings

internal class IntPrefDelegate(
    private val defaultValue: Int,
    private val key: String,
    private val preferences: Settings
) : ReadWriteProperty<Any, Int> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.putInt(key, value)
    }
}
