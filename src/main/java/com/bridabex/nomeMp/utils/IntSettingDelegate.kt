/*
 * Property delegate that binds an Int property to the NomeMpSharedSettings entry under key. It
 * ignores the property name, so every property sharing one instance uses the same entry.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.nomeMp.data.NomeMpSharedSettings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntSettingDelegate(private val defaultValue: Int, private val key: String,
    val settings: NomeMpSharedSettings
)
    : ReadWriteProperty<Any, Int> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        // A missing or null entry gives defaultValue, and so does a non-integer or out-of-range
        // string.
        return settings.getInt(key, defaultValue)
    }
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        settings.set(key, value)
    }
}
