/*
 * Gson serializer that writes a Date as a JSON string primitive formatted by DateHelper's ISO 8601
 * formatter; a null date or null formatted string yields null.
 */
package com.bridabex.subtemp.services

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.bridabex.subtemp.utilities.DateHelper
import java.lang.reflect.Type
import java.util.Date

class DateSerializer : JsonSerializer<Date> {
    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let { DateHelper.dateToISO8601String(it) }?.let { JsonPrimitive(it) }
    }
}
