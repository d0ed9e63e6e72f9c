/*
 * Backs a Boolean property with a Settings entry under a fixed key. Each read queries the store
 * and falls back to defaultValue when the key is absent. Each write stores the value immediately.
 */
package com.bridabex.nomeMp.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.russhwolf.settings.Settings

internal class BooleanPrefDelegate(
    private val defaultValue: Boolean,
    private val key: String,
    private val preferences: Settings
) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        preferences.putBoolean(key, value)
    }
}
