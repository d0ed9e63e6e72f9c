package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.getDefaultJson
import kotlinx.serialization.DeserializationStrategy

/**
 * Any decoding exception reaches the caller, since nothing here catches it.
 */
fun <T> String.decode(deserializer: DeserializationStrategy<T>): T =
    // Strip leading byte order marks so the payload parses as JSON.
    this.trimStart('\uFEFF').let { getDefaultJson().decodeFromString(deserializer, it) }
