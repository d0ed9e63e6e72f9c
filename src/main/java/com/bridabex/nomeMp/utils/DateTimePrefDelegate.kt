package com.bridabex.nomeMp.utils

import kotlinx.datetime.Instant as c_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.russhwolf.settings.Settings as h_2

internal class DateTimePrefDelegate(
    private val defaultValue: c_2,
    private val key: String,
    private val preferences: h_2
) : ReadWriteProperty<Any, c_2> {
    /**
     * Stored as a Long of epoch milliseconds; the default is converted the same way before lookup.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): c_2 {
        return c_2.fromEpochMilliseconds(preferences.getLong(key, defaultValue.toEpochMilliseconds()))
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: c_2) {
        preferences.putLong(key, value.toEpochMilliseconds())
    }
}
