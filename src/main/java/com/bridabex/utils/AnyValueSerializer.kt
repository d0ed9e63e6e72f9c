/*
 * Writes any value as a JSON object with a "type" tag and a "value" payload, and reads it back.
 * serialize picks the tag from the runtime class. It writes numbers, strings, booleans, lists and
 * string-keyed maps directly, and sends other classes to a serializer looked up by class.
 * deserialize reads the tag and either converts the payload or looks up a serializer by name.
 * Lists and maps recurse through this object, so each nested element carries its own tag. Both
 * directions require the JSON format.
 */
package com.bridabex.utils

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.*

object AnyValueSerializer : KSerializer<Any?> {

    // Borrows the surrogate's layout, so element 0 is the tag and element 1 the payload, matching
    // the indices in encodeTagged.
    override val descriptor = AnyValueSurrogate.serializer().descriptor

    // For a class to round-trip, serialize needs it in the class map and deserialize needs its
    // serial name in the name map.
    private val serializersByClass = mutableMapOf<KClass<*>, KSerializer<*>>()
    private val serializersByName = mutableMapOf<String, KSerializer<*>>()

    private fun <T> JsonEncoder.encodeTagged(
        type: String,
        value: T,
        serializer: SerializationStrategy<T>,
    ) = encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, type)
        encodeSerializableElement(descriptor, 1, serializer, value)
    }

    override fun deserialize(decoder: Decoder): Any? {
        // Decoding walks the raw JSON tree, so a non-JSON decoder fails with
        // IllegalArgumentException.
        require(decoder is JsonDecoder)
        return when (val element = decoder.decodeJsonElement()) {
            is JsonNull -> null
            is JsonObject -> {
                // Both keys must be present; a JSON null under "value" returns null whatever the
                // tag.
                if ("type" !in element || "value" !in element) throw SerializationException("Invalid Json element $element")
                else {
                    val type = element["type"]
                    val value =
                        element["value"]?.takeIf { it !is JsonNull } ?: return null
                    when (type) {
                        is JsonPrimitive -> {
                            if (!type.isString) throw SerializationException("Invalid Json element $element")
                            when (type.content) {
                                "Int" -> value.jsonPrimitive.int
                                "String" -> value.jsonPrimitive.content
                                "Long" -> value.jsonPrimitive.long
                                "Float" -> value.jsonPrimitive.float
                                "Double" -> value.jsonPrimitive.double
                                "Boolean" -> value.jsonPrimitive.boolean
                                "List" -> value.jsonArray.map {
                                    // Passing this decodes each element by its own tag, e.g.
                                    // [{"type":"Int","value":1}] yields listOf(1).
                                    decoder.json.decodeFromJsonElement(this, it)
                                }
                                "Map" -> value.jsonObject.mapValues { (_, v) ->
                                    decoder.json.decodeFromJsonElement(this, v)
                                }
                                else -> {
                                    // A tag outside the built-in set needs an object payload,
                                    // which is decoded with the serializer registered under that
                                    // name; any other payload yields null.
                                    when (value) {
                                        is JsonObject -> decoder.json.decodeFromJsonElement(
                                            serializersByName[type.content]!!,
                                            value,
                                        )

                                        else -> null
                                    }
                                }
                            }
                        }

                        else -> throw SerializationException("Invalid Json element $element")
                    }
                }
            }

            else -> throw SerializationException("Invalid Json element $element")
        }
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        require(encoder is JsonEncoder)
        // Each built-in type gets its own tag, so 1 and 1L come back as Int and Long. Maps keep
        // only String keys, and each value is encoded through this serializer.
        when (value) {
            null -> encoder.encodeJsonElement(JsonNull)
            is Int -> encoder.encodeTagged("Int", value, Int.serializer())
            is String -> encoder.encodeTagged("String", value, String.serializer())
            is Long -> encoder.encodeTagged("Long", value, Long.serializer())
            is Float -> encoder.encodeTagged("Float", value, Float.serializer())
            is Double -> encoder.encodeTagged("Double", value, Double.serializer())
            is Boolean -> encoder.encodeTagged("Boolean", value, Boolean.serializer())
            is List<*> -> encoder.encodeTagged("List", value, ListSerializer(this))
            is Map<*, *> -> encoder.encodeTagged(
                "Map",
                value.mapNotNull { (k, v) ->
                    (k as? String ?: return@mapNotNull null) to
                            encoder.json.encodeToJsonElement(
                                this,
                                v,
                            )
                }.toMap().let(::JsonObject),
                JsonObject.serializer(),
            )

            else -> {
                @Suppress("UNCHECKED_CAST")
                val elementUtils = serializersByClass[value::class] as SerializationStrategy<Any>
                // The descriptor's serial name becomes the tag that deserialize resolves.
                val type = elementUtils.descriptor.serialName
                encoder.encodeTagged(type, value, elementUtils)
            }
        }
    }
}
