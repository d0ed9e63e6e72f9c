/*
 * An OkHttp interceptor that adds a set of headers to each request passing through it. Fixed
 * headers are stored by chained addHeader calls, while subclasses can return per-request headers
 * from modifyHeaders. Those override fixed headers of the same name, and intercept then rebuilds
 * the request from the merged map.
 */
package com.bridabex.subtemp.services.base

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class HeadersProvider : Interceptor {

    protected val headers: HashMap<String, String> = hashMapOf()

    fun addHeader(key: String, value: String): HeadersProvider {
        headers[key] = value
        return this
    }

    final override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        //Add original headers
        val builder = request.newBuilder()
        //extract headers to new map
        val arrayHeaders = hashMapOf<String, String?>()
        headers.keys.forEach { key ->
            arrayHeaders[key] = headers[key]
        }

        //overriding headers in extending classes
        val modifiedHeaders = modifyHeaders(request)
        modifiedHeaders.keys.forEach { key ->
            arrayHeaders[key] = modifiedHeaders[key]
        }

        // The header call replaces any value the request already carries under that name.
        arrayHeaders.forEach { (key, value) ->
            builder.header(key, value ?: "")
        }
        val newRequest = builder.method(request.method, request.body).build()
        // With no headers to add, the original request is sent unchanged.
        return if (arrayHeaders.size > 0) chain.proceed(newRequest) else chain.proceed(request)
    }

    open fun modifyHeaders(request: Request): HashMap<String, String> {
        return hashMapOf()
    }
}
