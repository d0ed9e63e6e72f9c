/*
 * Adds Settings extensions that return Date property delegates, one with a required default and
 * one nullable; the key is passed through unchanged.
 */
package com.bridabex.subtemp.utilities

import java.util.Date

import kotlin.properties.ReadWriteProperty

import com.russhwolf.settings.Settings

fun Settings.date(key: String? = null, defaultValue: Date): ReadWriteProperty<Any?, Date> = DatePreference(this, key,
        defaultValue)

fun Settings.dateOrNull(key: String? = null): ReadWriteProperty<Any?, Date?> = SettingsDateDelegate(
        this, key)
