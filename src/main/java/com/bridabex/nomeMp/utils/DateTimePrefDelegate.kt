/*
 * Backs an Instant property with a Settings Long entry that holds epoch milliseconds, so any
 * precision finer than a millisecond is dropped on a round trip.
 */
package com.bridabex.nomeMp.utils

import kotlinx.datetime.Instant
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.russhwolf.settings.Settings

internal class DateTimePrefDelegate(
    private val defaultValue: Instant,
    private val key: String,
    private val preferences: Settings
) : ReadWriteProperty<Any, Instant> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Instant {
        // The default is converted to milliseconds too, so an absent key returns defaultValue
        // truncated to whole milliseconds.
        return Instant.fromEpochMilliseconds(preferences.getLong(key, defaultValue.toEpochMilliseconds()))
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Instant) {
        preferences.putLong(key, value.toEpochMilliseconds())
    }
}
