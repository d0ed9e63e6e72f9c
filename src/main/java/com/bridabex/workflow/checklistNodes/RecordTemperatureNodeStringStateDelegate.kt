/*
 * Reads and writes one String property kept in a node's JSON object, under propertyName or else
 * the Kotlin property name. A read first treats the stored element as an expression definition and
 * evaluates it against the node's variables, the runtime constants and its executed child nodes.
 * If that fails, the element is decoded as a plain string, and if that fails too, defaultValue is
 * used. An absent key also uses defaultValue, and a read with nothing to return throws
 * IllegalStateException.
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
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

class RecordTemperatureNodeStringStateDelegate(
    private val jsonObject: MutableJsonObject,
    private val propertyName: String?,
    private val node: Node,
    private val defaultValue: String?,
    private val serializer: KSerializer<String>?
) : ReadWriteProperty<Any, String> {
    private val json = WEDefaultJson
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        val name = propertyName ?: property.name
        val jsonElement =
            try {
                // The exception thrown for an absent key is caught just below, so an absent key
                // and a failing lookup both become null.
                jsonObject[name] ?: throw NullPointerException()
            } catch (e: Throwable) {
                WELogger.info("Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")
                null
            }
        if (jsonElement == null) {
            try {
                return defaultValue ?: throw NullPointerException()
            } catch (e: Throwable) {
                WELogger.error("Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")
                throw IllegalStateException("property $name required")
            }
        }
        val result =
            try {
                val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), jsonElement)
                val variables = node.variables?.associate { it.name to it.value }
                // Only executed children are exposed, keyed by name; when two share a name, the
                // later one replaces the earlier.
                val activities = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
                runBlocking {
                    val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                    val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                    // Later maps win on duplicate keys, so a "Variables" entry in the constants
                    // replaces the node's variables, while "Activities" always comes from the
                    // node.
                    val data = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to activities)
                    // A non-String result makes this cast throw, which, like any failure in this
                    // block, lands in the catch below.
                    val expressionResult = evaluator.evaluate(expression, data, typeOf<String>()) as String
                    if (serializer == null) {
                        // The class comparison is always true, so a non-empty result is returned
                        // as is and only an empty one goes to JSON decoding.
                        val shouldReturnPlainString = String::class == String::class && expressionResult.isNotEmpty()
                        if (shouldReturnPlainString) {
                            expressionResult as String
                        } else {
                            json.decodeFromString(json.serializersModule.serializer<String>(), expressionResult)
                        }
                    } else {
                        json.decodeFromString(serializer, expressionResult)
                    }
                }
            } catch (e1: Throwable) {
                // Not an evaluable expression: decode the stored value directly
                val secondaryResult = try {
                    if (serializer == null) {
                        json.decodeFromJsonElement(json.serializersModule.serializer<String>(), jsonElement)
                    } else {
                        json.decodeFromJsonElement(serializer, jsonElement)
                    }

                } catch (e: Throwable) {
                    WELogger.error(e.message.toString())
                    null
                }
                // When decoding fails, defaultValue is used, and it may be null.
                secondaryResult ?: defaultValue
            }
        // This throws only when evaluation and decoding both fail and there is no default.
        return result ?: throw IllegalStateException("property $name required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        val name = propertyName ?: property.name
        // The value is stored as a plain encoded string and never as an expression, and the
        // serializer field is not used here.
        jsonObject[name] = json.encodeToJsonElement(json.serializersModule.serializer<String>(), value)
    }
}
