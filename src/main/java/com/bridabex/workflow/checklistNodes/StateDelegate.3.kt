package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.runBlocking
import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Delegate for required state: a read with no stored entry and no defaultValue throws instead of
 * returning null.
 */
class StateDelegate<T>(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val node: Node,
    private val defaultValue: T?,
    private val serializer: KSerializer<T>?,
) : ReadWriteProperty<Any, T> {
    private val json = WEDefaultJson

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val property = "${key ?: property.name}"
        val value = try {
            // A missing key makes !! throw; the catch turns that into null so the run block below
            // decides.
            jsonObject[property]!!
        } catch (e: Throwable) {
            WELogger.info("Checking default value for required property: $property in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        } ?: run {
            if (defaultValue == null) {
                WELogger.error("Missing default for required property: $property in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property $property required")
            } else {
                // Returns from getValue itself, so the default is used as is and never evaluated.
                return defaultValue
            }
        }
        val result = try {
            // The stored value is first read as an expression and evaluated against the node's state
            val definition = json.decodeFromJsonElement<ExpressionDefinition>(value)
            val variables = node.variables?.associate { it.name to it.value }
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                val evaluator = EvaluatorRegistry.default.get(definition.syntax)
                val expression = Expression(definition.syntax, definition.expression)
                // Later maps win on key clashes: RuntimeConstants override "Variables", and
                // "Activities" overrides both.
                val resultJson = evaluator.evaluate(
                    expression, mapOf(
                        "Variables" to variables
                    ) + RuntimeConstants.constants + mapOf("Activities" to nodes), typeOf<String>()
                )
                // With a serializer the string result is parsed as JSON text, e.g. "42" becomes 42
                // for an Int serializer.
                if (serializer != null) {
                    json.decodeFromString(serializer, resultJson as String)
                } else {
                    // A non-empty result is returned as the raw string, unparsed; only an empty
                    // one goes through the String decoder.
                    if ((resultJson as String).isNotEmpty())
                    resultJson as T
                    else
                        json.decodeFromString(json.serializersModule.serializer<String>(), resultJson) as T
                }
            }
        } catch (e: Throwable) {
            // Not an expression: decode the stored value directly
            try {
                if(serializer != null)
                    json.decodeFromJsonElement(serializer, value)
                else
                    json.decodeFromJsonElement(json.serializersModule.serializer<String>(), value) as T
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            } ?: defaultValue
        }
        // A null result, such as a failed decode with no defaultValue, is an error.
        return result ?: error("property $property required")
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val property = "${key ?: property.name}"
        jsonObject[property] = json.encodeToJsonElement(json.serializersModule.serializer<String>() as KSerializer<T>, value)
    }
}
