/*
 * Backs a String property with a Settings entry under a fixed key. Each read queries the store and
 * returns defaultValue when the key is absent. Each write saves the new value immediately.
 */
package com.bridabex.nomeMp.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.russhwolf.settings.Settings

internal class StringPrefDelegate(
    private val defaultValue: String,
    private val key: String,
    private val preferences: Settings,
) : ReadWriteProperty<Any, String> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        return preferences.getString(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        preferences.putString(key, value)
    }
}
