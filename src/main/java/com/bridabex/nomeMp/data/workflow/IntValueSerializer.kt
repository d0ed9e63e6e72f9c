/*
 * Reads an IntValue from JSON given either as a plain number or as an object naming a value by its
 * "key". The number case leaves the key null, and the object case leaves the number null, so each
 * result carries exactly one of the two.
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
import kotlinx.serialization.json.int

// Accepts either a plain number or an object referencing a value by "key"
internal object IntValueSerializer : KSerializer<UnresolvedWorkflowTemplate.IntValue> {

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("UnresolvedWorkflowTemplate.IntValue")

    override fun deserialize(decoder: Decoder): UnresolvedWorkflowTemplate.IntValue {
        // Decoding needs the JSON element tree, so a decoder for another format is rejected with a
        // SerializationException.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This class can be loaded only by Json")

        val element = jsonDecoder.decodeJsonElement() as? JsonElement
            ?: throw SerializationException("Expected JsonElement")

        // Example: 7 gives IntValue(null, 7), and {"key": "n"} gives IntValue("n", null).
        // element.int parses the primitive's text as an Int, so 3.5, null or a word throws. An
        // object lacking a primitive "key" fails the cast, and arrays fall to error().
        return when (element) {
            is JsonPrimitive -> UnresolvedWorkflowTemplate.IntValue(null, element.int)
            is JsonObject -> UnresolvedWorkflowTemplate.IntValue(
                (element["key"] as JsonPrimitive).content,
                null
            )
            else -> error("Incorrect format of provided value")
        }
    }

    override fun serialize(encoder: Encoder, value: UnresolvedWorkflowTemplate.IntValue) {
        TODO("Not yet implemented")
    }
}
