// Stand-in for com.russhwolf:multiplatform-settings-serialization (not served here): a Settings
// entry holding a value of a serializable type, stored under its key as JSON text.
package com.russhwolf.settings.serialization

import com.russhwolf.settings.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Reads [defaultValue] while nothing is stored under [key]. */
fun <T> Settings.serializedValue(serializer: KSerializer<T>, key: String, defaultValue: T): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            getStringOrNull(key)?.let { Json.decodeFromString(serializer, it) } ?: defaultValue

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            putString(key, Json.encodeToString(serializer, value))
        }
    }

/** Reads null while nothing is stored under [key]; setting null removes the entry. */
fun <T : Any> Settings.nullableSerializedValue(serializer: KSerializer<T>, key: String): ReadWriteProperty<Any?, T?> =
    object : ReadWriteProperty<Any?, T?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
            getStringOrNull(key)?.let { Json.decodeFromString(serializer, it) }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            if (value == null) remove(key) else putString(key, Json.encodeToString(serializer, value))
        }
    }
