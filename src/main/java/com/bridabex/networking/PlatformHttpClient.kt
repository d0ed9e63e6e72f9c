/*
 * Builds a Ktor engine backed by an OkHttp client limited to HTTP/1.1.
 */
package com.bridabex.networking

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.OkHttpClient
import okhttp3.Protocol

internal fun platformHttpEngine(): HttpClientEngine {
    // Uses the platform's default certificate and hostname verification
    val options = OkHttpClient.Builder()
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()

    return OkHttp.create {
        // Hands Ktor this prebuilt client rather than letting it build one.
        preconfigured = options
    }
}
