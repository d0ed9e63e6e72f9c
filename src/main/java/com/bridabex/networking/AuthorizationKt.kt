package com.bridabex.networking

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/**
 * Marks this request so that no authorization is sent with it
 */
fun HttpRequestBuilder.doNotSendAuthorization() {
    attributes.put(AttributeKey("doNotAuthenticate"), Unit)
}

/**
 * Matches by key name only, because doNotSendAuthorization creates a fresh AttributeKey on each
 * call.
 */
internal fun Attributes.shouldNotSendAuthorization(): Boolean = allKeys.any { it.name == "doNotAuthenticate" }
