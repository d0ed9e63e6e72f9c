package com.bridabex.subtemp.utilities

import org.json.JSONObject

object JSONHelper {

    /** The parsed object, or null when the text is empty or not a JSON object. */
    @JvmStatic
    fun objectFromJSONString(text: String?): JSONObject? =
        if (text.isNullOrEmpty()) null else try {
            JSONObject(text)
        } catch (e: Exception) {
            null
        }

    /** Copies every entry of source into target (replacing entries with the same key). */
    @JvmStatic
    fun addEntriesFromDictionary(source: JSONObject, target: JSONObject) {
        source.keys().forEach { key -> target.put(key, source.get(key)) }
    }
}
