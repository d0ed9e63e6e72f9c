/*
 * Supplies a required String property from one key of a MutableJsonObject, where the stored
 * element is either a literal string or an expression to evaluate. When the key is missing,
 * default is returned or IllegalStateException is thrown. Otherwise the element is evaluated as an
 * ExpressionDefinition against Variables, the runtime constants and the executed child nodes, and
 * a non-empty result is returned as it is. Any failure on that path leads to decoding the element
 * as a String, then to default, then to IllegalStateException. The setter stores the encoded
 * string.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * name replaces the property name as the key. serializer, when given, parses both the evaluator's
 * text and the stored element, but writes do not use it.
 */
class RecordTemperatureNodeStringDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val node: Node,
    private val default: String?,
    private val serializer: KSerializer<String>?
) : ReadWriteProperty<Any, String> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        val jsonElement = try {
            // An absent key throws from !!, is logged at info level and becomes null.
            jsonObject[name ?: property.name]!!
        } catch (t: Throwable) {
            WELogger.info("Checking default value for required property: ${name ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }

        if(jsonElement == null) {
            // With no default the missing key is logged as an error and rethrown as
            // IllegalStateException by error().
            return try {
                default!!
            } catch (t: Throwable) {
                WELogger.error("Missing default for required property: ${name ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property ${name ?: property.name} required")
            }
        }

        // Evaluate the stored value as an expression first; fall back to decoding it directly
        val result = try {
            // A literal such as "hello" is a JSON string, not an object, so this decode throws and
            // the catch returns hello through the direct decode.
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
            val variables = node.variables?.associate { it.name to it.value }
            // Only executed child nodes, keyed by name; duplicates keep the last node.
            val activities = node.nodes.filter { n -> n.executionStatus == Node.Status.Executed }.associateBy { n -> n.name }

            runBlocking {
                val evaluator = EvaluatorRegistry.default[expressionDefinition.syntax]
                val typeOf = typeOf<String>()
                val expression = Expression<String>(
                    expressionDefinition.syntax,
                    expressionDefinition.expression
                )

                // Context order is Variables, constants, Activities, with the later entry kept on
                // a key clash.
                val value = evaluator.evaluate(
                    expression,
                    mapOf("Variables" to variables)
                            + constants
                            + mapOf("Activities" to activities),
                    typeOf
                ) as String

                serializer?.let { s ->
                    return@runBlocking json.decodeFromString(s, value)
                } ?: run {
                    // The class check is always true here, so any non-empty result is returned
                    // unparsed: an evaluator result of abc stays abc without JSON quoting.
                    return@runBlocking if(String::class == String::class && value.isNotEmpty()) {
                        value
                    } else {
                        // Only an empty result reaches this decode. Empty text is not valid JSON,
                        // so it throws and the getter falls back to decoding the stored element.
                        json.decodeFromString<String>(value)
                    }
                }
            }
        } catch (t: Throwable) {
            // For an expression element this decode fails, is logged, and default is used, so an
            // expression that yields empty text returns default or throws.
            try {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, jsonElement)
                } else {
                    json.decodeFromJsonElement<String>(jsonElement)
                }
            } catch (t2: Throwable) {
                WELogger.error(t2.message.toString())
                null
            } ?: run {
                default
            }
        } ?:  error("property ${name ?: property.name} required")

        return result
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        // Stores a plain JSON string, replacing any expression previously kept under the key.
        jsonObject[name ?: property.name] = json.encodeToJsonElement(value)
    }
}
