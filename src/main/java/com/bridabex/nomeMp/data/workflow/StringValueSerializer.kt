/*
 * Reads a StringValue from JSON that is either a bare primitive, whose content fills the second
 * field, or an object whose "key" entry fills the first field. For example, "abc" gives
 * StringValue(null, "abc") and {"key":"k"} gives StringValue("k", null).
 */
package com.bridabex.nomeMp.data.workflow

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object StringValueSerializer: KSerializer<UnresolvedWorkflowTemplate.StringValue> {
    override fun deserialize(decoder: Decoder): UnresolvedWorkflowTemplate.StringValue {
        // Only a Json decoder exposes the element tree, so any other format is rejected with
        // SerializationException.
        val jsonInput = decoder as? JsonDecoder ?: throw SerializationException("This class can be loaded only by Json")
        val element = jsonInput.decodeJsonElement() as? JsonElement
            ?: throw SerializationException("Expected JsonElement")
        return when (element) {
            is JsonPrimitive -> UnresolvedWorkflowTemplate.StringValue(null, element.content)
            is JsonObject -> UnresolvedWorkflowTemplate.StringValue(
                (element["key"] as JsonPrimitive).content, null
            )
            else -> error("Incorrect format of provided value")
        }
    }

    override fun serialize(encoder: Encoder, value: UnresolvedWorkflowTemplate.StringValue) {
        TODO("Not yet implemented")
    }

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("UnresolvedWorkflowTemplate.StringValue")
}
