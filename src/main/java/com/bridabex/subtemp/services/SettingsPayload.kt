/*
 * Holds parsed settings JSON and its last-modified date; either may be null.
 */
package com.bridabex.subtemp.services

import java.util.Date

import org.json.JSONObject

internal class SettingsPayload(val json: JSONObject?, val lastModifiedDate: Date?) {

}
