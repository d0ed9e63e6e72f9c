/*
 * Encodes a value with the given serializer via WEDefaultJson and stores the JSON element in the
 * node's output under that name.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.SerializationStrategy

fun <T> Node.setOutput(value: T, name: String, serializer: SerializationStrategy<T>) {
    this.output[name] = WEDefaultJson.encodeToJsonElement(serializer, value)
}
