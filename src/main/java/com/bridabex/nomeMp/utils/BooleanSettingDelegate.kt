/*
 * Property delegate that binds a Boolean property to the NomeMpSharedSettings entry under key. It
 * ignores the property name, so every property sharing one instance uses the same entry.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.nomeMp.data.NomeMpSharedSettings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanSettingDelegate(private val defaultValue: Boolean, private val key: String,
    val settings: NomeMpSharedSettings
)
    : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // A missing or null entry gives defaultValue, but a stored string other than 1, true or T
        // reads as false.
        return settings.getBoolean(key, defaultValue)
    }
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        settings.set(key, value)
    }
}
