/*
 * Backs a nullable Boolean property with an entry in a shared MutableJsonObject, and reads it as
 * an evaluated expression when it can. The stored JSON is decoded as an expression definition and
 * run against node variables, runtime constants and executed child nodes, and the evaluator's
 * string output is parsed as a Boolean. On any exception the stored JSON is decoded directly as a
 * Boolean. A write stores JSON or drops the entry.
 */
package com.bridabex.workflow.nodes.controlflows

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
 * The node supplies the variables and child nodes used during evaluation; key and serializer
 * override the property name and the default Boolean serializer.
 */
internal class IsJoinAnyDelegate(
    val state: MutableJsonObject,
    val key: String? = null,
    val defaultValue: Boolean? = null,
    val node: Node,
    val serializer: KSerializer<Boolean>? = null
) : ReadWriteProperty<Any, Boolean?> {
    private val json = WEDefaultJson

    // Evaluates the stored value as an expression first, falling back to decoding it directly.
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? {
        val keyOrProperty = key ?: property.name
        // An absent entry yields defaultValue, which JoinNode sets to false for isJoinAny.
        val value = state[keyOrProperty] ?: return defaultValue

        var temp: Boolean? = null
        try {
            val expression = json.decodeFromJsonElement<ExpressionDefinition>(value)
            val nodeVariables = node.variables?.associateBy { it.name }?.mapValues { it.value.value }
            // Only child nodes whose status is Executed are exposed, keyed by name; if two share a
            // name, associateBy keeps the last one.
            val nodeStatusMap = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }

            temp = runBlocking {
                val evaluationJson = WEDefaultJson
                val evaluator = EvaluatorRegistry.default[expression.syntax]
                val exp = Expression<String>(expression.syntax, expression.expression)
                val props = mapOf("Variables" to nodeVariables) + constants + mapOf("Activities" to nodeStatusMap)
                // The evaluator must return a String such as "true", which parses to true; a
                // string like "yes" is not valid JSON and sends the read to the direct decode
                // below.
                val result: String = evaluator.evaluate(exp, props, typeOf<String>()) as String
                if (serializer != null) {
                    evaluationJson.decodeFromString(serializer, result)
                } else {
                    evaluationJson.decodeFromString<Boolean>(result)
                }
            }
        } catch (e: Throwable) {
            try {
                temp = if (serializer != null) {
                    json.decodeFromJsonElement(serializer, value)
                } else {
                    // A stored JSON literal such as true decodes here once the expression path has
                    // thrown.
                    json.decodeFromJsonElement<Boolean>(value)
                }
            } catch (e: Throwable) {
                // The failure is logged and temp stays null, so defaultValue is returned.
                WELogger.error(e.message.toString())
            }
        } finally {
            return temp ?: defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        // A null value removes the entry keyed by key or else the property name instead of storing JSON null.
        if (value != null) {
            state[key ?: property.name] = json.encodeToJsonElement(value)
        } else {
            state.removeKey(key ?: property.name)
        }
    }
}
