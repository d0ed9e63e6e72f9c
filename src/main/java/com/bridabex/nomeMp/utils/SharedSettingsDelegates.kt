/*
 * Every setting is stored as a nullable string row through sharedSettingQueries, and each key has
 * storeNumber appended so each store keeps its own values. The typed getters parse that string and
 * return null for a missing row, a null value or a failed parse; their default overloads replace
 * that null. The setters and the seconds-based Duration delegate format the value as a string and
 * pass it to upsertSharedSetting, which looks up the row before writing it.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.nomeMp.data.NomeMpSharedSettings
import com.bridabex.nomeMp.data.SharedSetting
import com.bridabex.nomeMp.utils.datetime.ZYClock
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// SharedSettings extension functions and delegates

/**
 * Parse a string value to boolean, handling various formats
 * ("1" / other integers, "true", "T")
 */

private fun parseBooleanValue(value: String): Boolean {
    // An integer string is true only when it equals 1, so "2" reads false. Otherwise "true" in any
    // case, or "T"/"t", is true and anything else is false.
    return value.toIntOrNull()?.let { it == 1 }
        ?: (value.toBoolean() || value.equals("T", ignoreCase = true))
}

@Suppress("UNCHECKED_CAST")
fun NomeMpSharedSettings.getBoolean(key: String): Boolean? =
    getSharedSetting(key)?.let { parseBooleanValue(it) }
fun NomeMpSharedSettings.getBoolean(key: String, defaultValue: Boolean): Boolean =
    getBoolean(key) ?: defaultValue
/**
 * Booleans are written as "1" or "0", which parseBooleanValue reads back. Null stores a null
 * value, which the getters treat as absent.
 */
operator fun NomeMpSharedSettings.set(key: String, value: Boolean?) =
    upsertSharedSetting(key, when (value) {
        null -> null as String?
        true -> "1"
        false -> "0"
    })

@Suppress("UNCHECKED_CAST")
fun NomeMpSharedSettings.getFloat(key: String): Float? =
    getSharedSetting(key)?.toFloatOrNull()
fun NomeMpSharedSettings.getFloat(key: String, defaultValue: Float): Float =
    getFloat(key) ?: defaultValue
operator fun NomeMpSharedSettings.set(key: String, value: Float?) =
    upsertSharedSetting(key, value?.toString())

@Suppress("UNCHECKED_CAST")
fun NomeMpSharedSettings.getInt(key: String): Int? =
    getSharedSetting(key)?.toIntOrNull()
fun NomeMpSharedSettings.getInt(key: String, defaultValue: Int): Int =
    getInt(key) ?: defaultValue
operator fun NomeMpSharedSettings.set(key: String, value: Int?) =
    upsertSharedSetting(key, value?.toString())

@Suppress("UNCHECKED_CAST")
fun NomeMpSharedSettings.getLong(key: String): Long? =
    getSharedSetting(key)?.toLongOrNull()
fun NomeMpSharedSettings.getLong(key: String, defaultValue: Long): Long =
    getLong(key) ?: defaultValue
operator fun NomeMpSharedSettings.set(key: String, value: Long?) =
    upsertSharedSetting(key, value?.toString())

@Suppress("UNCHECKED_CAST")
fun NomeMpSharedSettings.getString(key: String): String? =
    getSharedSetting(key)
fun NomeMpSharedSettings.getString(key: String, defaultValue: String): String =
    getString(key) ?: defaultValue
operator fun NomeMpSharedSettings.set(key: String, value: String?) =
    upsertSharedSetting(key, value)

@Suppress("UNCHECKED_CAST")
fun NomeMpSharedSettings.getSharedSetting(key: String): String? =
    this.sharedSettingQueries.selectSharedSetting(key + this.storeNumber).executeAsOneOrNull()?.value_
@Suppress("UNCHECKED_CAST")
private fun NomeMpSharedSettings.upsertSharedSetting(key: String, value: String?) {
    val realKey = key + this.storeNumber

    val existingSharedSetting = sharedSettingQueries.selectSharedSetting(realKey).executeAsOneOrNull()
    // A missing row gets a new SharedSetting built from the suffixed key, storeNumber, the plain
    // key, the value and two ZYClock.now() timestamps.
    if (existingSharedSetting == null) {
        val sharedSetting = SharedSetting(
            realKey, this.storeNumber,
            key, value,
            ZYClock.now(), ZYClock.now()
        )
        sharedSettingQueries.insertSharedSetting(sharedSetting)
    } else {
        // An existing row keeps its other fields and only gets the new value and updatedDate. Both
        // branches write through insertSharedSetting.
        val updSharedSetting = existingSharedSetting.copy(
            value_ = value,
            updatedDate = ZYClock.now()
        )
        sharedSettingQueries.insertSharedSetting(updSharedSetting)
    }
}

/**
 * The Duration is stored as whole seconds, so 90.9 seconds is saved as "90". Reading goes through
 * getInt, so a missing, non-integer or out-of-Int-range value yields defaultValue.
 */
@Suppress("UNCHECKED_CAST")
fun NomeMpSharedSettings.durationInSeconds(
    key: String,
    defaultValue: Duration
) : ReadWriteProperty<Any, Duration> =
        object : ReadWriteProperty<Any, Duration> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Duration =
            getInt(key)?.toDuration(unit = DurationUnit.SECONDS) ?: defaultValue
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Duration) {
            upsertSharedSetting(key, value.inWholeSeconds.toString())
        }
    }
