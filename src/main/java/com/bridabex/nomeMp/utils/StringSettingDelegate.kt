/*
 * Property delegate that binds a String property to the NomeMpSharedSettings entry under key. It
 * ignores the property name, so every property sharing one instance uses the same entry.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.nomeMp.data.NomeMpSharedSettings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringSettingDelegate(private val defaultValue: String, private val key: String,
    val settings: NomeMpSharedSettings
)
    : ReadWriteProperty<Any, String> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // The stored string is returned unchanged; defaultValue is used only when the row is
        // missing or its value is null.
        return settings.getString(key, defaultValue)
    }
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        settings.set(key, value)
    }
}
