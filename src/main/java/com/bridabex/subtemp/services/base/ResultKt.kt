/*
 * Extensions that turn a successful JSONObject result into typed Gson models, either the whole
 * object or the array stored under a key. Both build on flatMap, so an incoming Failure passes
 * through unchanged, and a parse error becomes a Failure carrying a RequestError instead of a
 * thrown exception.
 */
@file:JvmName("ResultKt")
@file:JvmMultifileClass

package com.bridabex.subtemp.services.base

import com.google.gson.Gson
import com.google.gson.JsonParseException
import org.json.JSONException
import org.json.JSONObject

inline fun <T> Result<JSONObject, RequestError>.convert(t: Class<T>): Result<T, RequestError> {
    return this.flatMap { json ->
        try {
            return@flatMap success<T, RequestError>(Gson().fromJson<T>(json.toString(), t))
        } catch (parsingException: JSONException) {
            return@flatMap failure<T, RequestError>(RequestError(666, "Unparsable GSON response error ${t.name}"))
        } catch (parsingException: JsonParseException) {
            return@flatMap failure<T, RequestError>(RequestError(666, "Unparsable GSON response error ${t.name}"))
        }
    }
}

inline fun <T> Result<JSONObject, RequestError>.convertArray(
    key: String,
    t: Class<T>
): Result<List<T>, RequestError> {
    return this.flatMap { json ->
        try {
            // A missing key or a value that is not an array gives null here, and so a parsing
            // failure.
            val array = json.optJSONArray(key)
                ?: return@flatMap failure<List<T>, RequestError>(RequestError.arrayParsingError(t))
            val result = ArrayList<T>(array.length())
            for (i in 0 until array.length()) {
                // An element that is not an object throws JSONException, which fails the whole
                // list rather than skipping that element.
                val obj = array.getJSONObject(i)
                result.add(Gson().fromJson<T>(obj.toString(), t))
            }
            return@flatMap success<List<T>, RequestError>(result)
        } catch (parsingException: JSONException) {
            return@flatMap failure<List<T>, RequestError>(RequestError.arrayParsingError(t))
        } catch (parsingException: JsonParseException) {
            return@flatMap failure<List<T>, RequestError>(RequestError.arrayParsingError(t))
        }
    }
}
