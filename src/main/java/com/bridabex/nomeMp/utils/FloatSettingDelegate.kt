/*
 * Property delegate that binds a Float property to the NomeMpSharedSettings entry under key. It
 * ignores the property name, so every property sharing one instance uses the same entry.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.nomeMp.data.NomeMpSharedSettings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatSettingDelegate(private val defaultValue: Float, private val key: String,
    val settings: NomeMpSharedSettings
)
    : ReadWriteProperty<Any, Float> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Float {
        // A missing or null entry gives defaultValue, and so does a string that toFloatOrNull
        // cannot parse.
        return settings.getFloat(key, defaultValue)
    }
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
        settings.set(key, value)
    }
}
