package com.bridabex.subtemp.utilities

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An abstract class that represents a property delegate for getting and setting
 * values in settings.
 *
 * @param key The key to use for the setting value. If null, the name of the property will be used.
 */
internal abstract class SettingsPropertyDelegate<T>(
    private val key: String?,
): ReadWriteProperty<Any?, T> {

    abstract fun getValue(key: String): T
    abstract fun setValue(key: String, value: T)

    /**
     * Without an explicit key the property name is used, so renaming such a property changes where
     * its value is stored.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getValue(key ?: property.name)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        setValue(key ?: property.name, value)
    }
}
