/*
 * Strips a success envelope from JSON responses so callers get only the payload. A 200 response
 * whose top-level object has status "success" or "succeeded" is replaced by its result or results
 * value. Anything else, including bodies that do not parse, passes through with the same content
 * and content type.
 */
package com.bridabex.subtemp.services

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class JsonResponseUnwrapInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // string() consumes the body, so both return paths rebuild it from this copy. A missing
        // body becomes an empty string, which fails parsing and is passed through.
        val bodyString = response.body?.string() ?: ""
        
        try {
            if (response.code == 200) {
                val root = JSONObject(bodyString)
                val status = root.optString("status", "failure")
                
                if (status == "success" || status == "succeeded") {
                    // result tries an object, then an array, and falls back to {}; results tries
                    // an array first and falls back to []. For example,
                    // {"status":"success","result":{"id":1}} becomes {"id":1}.
                    val unwrappedJson = when {
                        root.has("result") -> root.optJSONObject("result")?.toString() 
                            ?: (root.optJSONArray("result")?.toString() ?: JSONObject().toString())
                        root.has("results") -> root.optJSONArray("results")?.toString() 
                            ?: (root.optJSONObject("results")?.toString() ?: JSONArray().toString())
                        else -> JSONObject().toString()
                    }
                    
                    val contentType = response.body?.contentType()
                    val wrappedBody = unwrappedJson.toResponseBody(contentType)
                    return response.newBuilder().body(wrappedBody).build()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        
        val contentType = response.body?.contentType()
        val wrappedBody = bodyString.toResponseBody(contentType)
        return response.newBuilder().body(wrappedBody).build()
    }
}
