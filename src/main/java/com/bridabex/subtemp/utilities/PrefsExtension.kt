/*
 * Stores arbitrary objects and lists as Gson JSON strings in the private "subtempprefs"
 * SharedPreferences file, one key per value; get and getList read back what put and putList wrote
 * under the same key.
 */
package com.bridabex.subtemp.utilities

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bridabex.subtemp.SubWayApplication

//simple preferences to store simple values and app objects (sharedPreferences)

inline fun <reified T: Any> get(key: String): T? {
    val sharedPreferences =
        SubWayApplication.getAppContext().getSharedPreferences("subtempprefs", Context.MODE_PRIVATE)

    // A missing key yields null, which Gson turns into a null result rather than an error.
    val value: String? = sharedPreferences.getString(key, null)

    return GsonBuilder().create().fromJson(value, T::class.java)

}

inline fun <reified T> getList(key: String): List<T>? {
    val sharedPreferences =
        SubWayApplication.getAppContext().getSharedPreferences("subtempprefs", Context.MODE_PRIVATE)

    val value: String? = sharedPreferences.getString(key, null)
    // The anonymous TypeToken subclass records the generic list type, which a plain Class cannot
    // express.
    val listType = object : TypeToken<ArrayList<T>>() {}.type
    return GsonBuilder().create().fromJson(value, listType)

}

fun <T> put(`object`: T, key: String) {
    val json = GsonBuilder().create().toJson(`object`)
    val sharedPreferences =
        SubWayApplication.getAppContext().getSharedPreferences("subtempprefs", Context.MODE_PRIVATE)
    // apply() updates the in-memory copy at once and writes to disk in the background, without
    // reporting failure.
    sharedPreferences.edit().putString(key, json).apply()
}

fun <T> putList(`object`: List<T>, key: String) {
    val json = GsonBuilder().create().toJson(`object`)
    val sharedPreferences =
        SubWayApplication.getAppContext().getSharedPreferences("subtempprefs", Context.MODE_PRIVATE)
    sharedPreferences.edit().putString(key, json).apply()
}
