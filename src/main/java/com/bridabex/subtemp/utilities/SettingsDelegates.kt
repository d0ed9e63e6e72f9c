package com.bridabex.subtemp.utilities

import java.util.Date

import kotlin.properties.ReadWriteProperty

import u2.h_2

/**
 * This never yields null. It falls back to defaultValue.
 */
fun h_2.date(key: String? = null, defaultValue: Date): ReadWriteProperty<Any?, Date> = DatePreference(this, key,
        defaultValue)

/**
 * Nullable variant with no default.
 */
fun h_2.dateOrNull(key: String? = null): ReadWriteProperty<Any?, Date?> = SettingsDateDelegate(
        this, key)
