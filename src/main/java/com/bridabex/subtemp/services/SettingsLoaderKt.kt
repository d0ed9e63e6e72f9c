package com.bridabex.subtemp.services

import com.bridabex.subtemp.utilities.DateHelper

import org.json.JSONObject

//processing response JSON to get settings objects and dates
internal fun settingsWithResponseJSON(responseJSON: JSONObject, settingsName: String, lastModifiedDateName: String): SettingsPayload {

    // The value is parsed from its string form, and a missing key gives a null date.
    val lastModifiedDate = if(responseJSON.has(lastModifiedDateName))
            DateHelper.dateFromISO8601String(responseJSON.get(lastModifiedDateName).toString())
        else null

    return if(responseJSON.has(settingsName)) {
        // A value that is not a JSON object, for example
        // JSONObject.NULL, gives null settings.
        val settings = responseJSON.optJSONObject(settingsName)
        SettingsPayload(settings, lastModifiedDate)
    } else
        SettingsPayload(null, lastModifiedDate)
}
