package com.bridabex.subtemp.utilities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reading configuration JSON into plain maps and lists.
 */
object JSONSerialization {

    /**
     * The JSON object as a map of sheet name -> rows (each row a map of column -> text). On invalid
     * data error[0] is filled and null returned. options is not used (kept for the callers' form).
     */
    @JvmStatic
    fun JSONObjectWithData(data: String?, options: Int, error: Array<Error?>?): Map<String, List<Map<String, String>>>? =
        try {
            Gson().fromJson<Map<String, List<Map<String, String>>>>(
                data, object : TypeToken<Map<String, List<Map<String, String>>>>() {}.type
            )
        } catch (e: Exception) {
            if (error != null && error.isNotEmpty()) error[0] = Error(-1, e.localizedMessage)
            null
        }
}
