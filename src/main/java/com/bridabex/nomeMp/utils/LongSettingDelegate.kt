/*
 * Property delegate that binds a Long property to the NomeMpSharedSettings entry under key. It
 * ignores the property name, so every property sharing one instance uses the same entry.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.nomeMp.data.NomeMpSharedSettings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongSettingDelegate(private val defaultValue: Long, private val key: String,
    val settings: NomeMpSharedSettings
)
    : ReadWriteProperty<Any, Long> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        // A missing or null entry gives defaultValue, and so does a non-integer or out-of-range
        // string.
        return settings.getLong(key, defaultValue)
    }
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        settings.set(key, value)
    }
}
