/*
 * Reads UnresolvedWorkflowTemplate.BooleanValue from JSON in either of two shapes. A bare boolean
 * sets value and leaves key null, while an object sets key from its "key" field and leaves value
 * null. It works only through a Json decoder, because it reads the raw JsonElement and branches on
 * its kind.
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
import kotlinx.serialization.json.boolean

internal object BooleanValueSerializer : KSerializer<UnresolvedWorkflowTemplate.BooleanValue> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("UnresolvedWorkflowTemplate.BooleanValue")

    override fun deserialize(decoder: Decoder): UnresolvedWorkflowTemplate.BooleanValue {
        // Any decoder other than Json's throws SerializationException, since the shape check needs
        // the whole JsonElement.
        val jsonInput = decoder as? JsonDecoder ?: throw SerializationException("This class can be loaded only by Json")
        val token = jsonInput.decodeJsonElement() as? JsonElement ?: throw SerializationException("Expected JsonElement")
        // A primitive whose content is neither true nor false makes token.boolean throw. An object
        // without a primitive "key" fails the cast. An array reaches the else branch and throws
        // IllegalStateException.
        return when (token) {
            is JsonPrimitive ->
                UnresolvedWorkflowTemplate.BooleanValue(
                    key = null,
                    value = token.boolean,
                )

            is JsonObject ->
                UnresolvedWorkflowTemplate.BooleanValue(
                    key = (token["key"] as JsonPrimitive).content,
                    value = null,
                )

            else -> error("Incorrect format of provided value")
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: UnresolvedWorkflowTemplate.BooleanValue,
    ) {
        TODO("Not yet implemented")
    }
}
