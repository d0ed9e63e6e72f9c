/*
 * Models a settings fetch outcome: unavailable, freshly loaded JSON with its modification date, or
 * unchanged.
 */
package com.bridabex.subtemp.services

import java.util.Date
import org.json.JSONObject

sealed class SettingStatus {
    object NotAvailable : SettingStatus()
    data class Loaded(val json: JSONObject, val lastModifiedDate: Date) : SettingStatus()
    object UpToDate : SettingStatus()
}
