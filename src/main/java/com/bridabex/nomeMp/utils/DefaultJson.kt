/*
 * Shared Json setup: unknown keys are ignored and default property values are always written.
 */
package com.bridabex.nomeMp.utils

import kotlinx.serialization.json.Json

val defaultJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    useAlternativeNames = false
}
