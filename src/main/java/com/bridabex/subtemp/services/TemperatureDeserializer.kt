/*
 * Lets Gson build a Temperature from a bare JSON number, read as a float; a null element yields
 * null instead of a Temperature.
 */
package com.bridabex.subtemp.services

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridabex.temperature.models.Temperature
import java.lang.reflect.Type

internal class TemperatureDeserializer : JsonDeserializer<Temperature> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Temperature? {
        json?.let {
            val temp = json.asFloat
            return Temperature(temp)
        }
        return null
    }
}
