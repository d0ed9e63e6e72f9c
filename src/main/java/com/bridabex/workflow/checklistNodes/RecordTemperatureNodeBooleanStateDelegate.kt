/*
 * Gives a node a required Boolean property stored under one key of a MutableJsonObject. Reading
 * resolves the key and falls back to defaultValue when the key is absent. Otherwise it evaluates
 * the element as an ExpressionDefinition and parses the String result as a Boolean; if that
 * throws, the element is decoded as a Boolean directly. Whenever no value can be produced the
 * getter throws IllegalStateException instead of returning null, and the setter always writes
 * because the property type is non-null.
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

/**
 * Boolean twin of RecordTemperatureNodeStringStateDelegate: the stored element is an expression
 * definition evaluated on read, or a plain encoded Boolean.
 */
class RecordTemperatureNodeBooleanStateDelegate(
    private val jsonObject: MutableJsonObject,
    private val propertyName: String?,
    private val node: Node,
    private val defaultValue: Boolean?,
    private val serializer: KSerializer<Boolean>?
) : ReadWriteProperty<Any, Boolean> {
    private val json = WEDefaultJson
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // propertyName, when given, replaces the Kotlin property name as the JSON key; the setter
        // uses the same rule.
        val name = propertyName ?: property.name
        val jsonElement =
            try {
                // A missing key is turned into an exception, so the catch logs it at info level
                // and leaves jsonElement null.
                jsonObject[name] ?: throw NullPointerException()
            } catch (e: Throwable) {
                WELogger.info("Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")
                null
            }
        if (jsonElement == null) {
            // An absent key with a null defaultValue is logged with the node type and id and
            // rethrown as IllegalStateException.
            try {
                return defaultValue ?: throw NullPointerException()
            } catch (e: Throwable) {
                WELogger.error("Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")
                throw IllegalStateException("property $name required")
            }
        }
        val result =
            try {
                // Throws when the element is not an expression object, for example a plain true,
                // which sends control to the direct decode below.
                val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), jsonElement)
                val variables = node.variables?.associate { it.name to it.value }
                // Executed child nodes only, keyed by name; a later node with the same name
                // replaces an earlier one.
                val activities = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
                runBlocking {
                    val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                    val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                    // Variables first, then the constants, then Activities; on a key clash the
                    // later entry is kept.
                    val data = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to activities)
                    val expressionResult = evaluator.evaluate(expression, data, typeOf<String>()) as String
                    if (serializer == null) {
                        val shouldReturnPlainString = Boolean::class == String::class && expressionResult.isNotEmpty()
                        if (shouldReturnPlainString) {
                            expressionResult as Boolean
                        } else {
                            // The evaluator's text must be JSON boolean text. "true" yields true,
                            // while text such as "yes" throws and falls through to the direct
                            // decode of the stored element.
                            json.decodeFromString(json.serializersModule.serializer<Boolean>(), expressionResult)
                        }
                    } else {
                        // A supplied serializer replaces the built-in Boolean parsing of the
                        // evaluator's text.
                        json.decodeFromString(serializer, expressionResult)
                    }
                }
            } catch (e1: Throwable) {
                // Not an evaluable expression: decode the stored value directly
                val secondaryResult = try {
                    if (serializer == null) {
                        // For an element that held an expression this decode fails too, so an
                        // expression whose output is not a Boolean ends in defaultValue.
                        json.decodeFromJsonElement(json.serializersModule.serializer<Boolean>(), jsonElement)
                    } else {
                        json.decodeFromJsonElement(serializer, jsonElement)
                    }

                } catch (e: Throwable) {
                    WELogger.error(e.message.toString())
                    null
                }
                secondaryResult ?: defaultValue
            }
        // The result is null here only when both decodes failed and defaultValue is null.
        return result ?: throw IllegalStateException("property $name required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        val name = propertyName ?: property.name
        // Always writes the module's Boolean encoding, replacing any stored expression with a
        // literal; the constructor's serializer is not used here.
        jsonObject[name] = json.encodeToJsonElement(json.serializersModule.serializer<Boolean>(), value)
    }
}
