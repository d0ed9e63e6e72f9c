/*
 * Gson deserializer that reads a JSON value as a string and parses it with DateHelper's ISO 8601
 * parser; a missing element yields null.
 */
package com.bridabex.subtemp.services

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridabex.subtemp.utilities.DateHelper
import java.lang.reflect.Type
import java.util.Date

class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        return json?.asString?.let {
            return DateHelper.dateFromISO8601String(it)
        }
    }
}
