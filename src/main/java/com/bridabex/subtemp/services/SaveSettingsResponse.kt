/*
 * A settings-save reply: store and account save strings, each with an optional last-modified Date.
 */
package com.bridabex.subtemp.services

import java.util.Date

data class SaveSettingsResponse(
        val saveStoreSettings: String,
        val lastModifiedStoreSettings: Date?,
        val saveAccountSettings: String,
        val lastModifiedAccountSettings: Date?
)
