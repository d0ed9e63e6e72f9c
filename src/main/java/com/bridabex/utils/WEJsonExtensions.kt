/*
 * The shared Json instance skips unknown keys and writes default values; it is used to encode a
 * WorkflowInstance.
 */
package com.bridabex.utils

import com.bridabex.workflow.core.models.WorkflowInstance
import kotlinx.serialization.json.Json

val WEDefaultJson: Json = Json {
    ignoreUnknownKeys = true
    useAlternativeNames = false
    encodeDefaults = true
}

fun WorkflowInstance.toJsonString(): String = WEDefaultJson.encodeToString(WorkflowInstance.serializer(), this)
