package com.bridabex.subtemp.utilities

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * An extension function for a JSONArray representing a string array
 */
fun JSONArray.asStringArray(): List<String> = (0 until this.length()).map {
    this.getString(it)
}

/**
 * An extension function for a JSONArray that converts objects to json, uses gson to parse those json strings
 * to list of provided type T
 */
inline fun <reified T> JSONArray.gsonParseArray(): List<T> {
    val gson = Gson()
    return this.jsonObjects().map {
        // T::class.java drops type arguments, so a generic T such as List<X> loses X.
        gson.fromJson<T>(it.toString(), T::class.java)
    }
}

/**
 * Convert a JSONArray to a list of JSONObjects
 */
fun JSONArray.jsonObjects(): List<JSONObject> = (0 until length()).map {
    // Throws JSONException if any element is not an object.
    getJSONObject(it)
}
