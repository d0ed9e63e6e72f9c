package com.bridabex.networking

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * Unknown keys are ignored on decode, and default values are still written on encode.
 */
val DefaultJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    useAlternativeNames = true
}

fun <T> String.decode(deserializer: DeserializationStrategy<T>): T {
    // Strip leading byte order marks before parsing
    val trimmedBody = this.dropWhile { it == '\uFEFF' }
    return DefaultJson.decodeFromString(deserializer, trimmedBody)
}
