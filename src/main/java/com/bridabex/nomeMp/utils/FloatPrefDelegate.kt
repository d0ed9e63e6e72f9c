/*
 * Backs a Float property with a Settings entry under a fixed key. Reads query the store each time
 * and return defaultValue when nothing is saved. Writes persist immediately.
 */
package com.bridabex.nomeMp.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.russhwolf.settings.Settings

internal class FloatPrefDelegate(
    private val defaultValue: Float,
    private val key: String,
    private val preferences: Settings
) : ReadWriteProperty<Any, Float> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Float {
        return preferences.getFloat(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
        preferences.putFloat(key, value)
    }
}
