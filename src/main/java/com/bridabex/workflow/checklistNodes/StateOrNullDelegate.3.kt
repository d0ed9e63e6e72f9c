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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

private class StateOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float?>?
): ReadWriteProperty<Any, Float?> {
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Float? {
        // The key defaults to the property name. An absent key returns defaultValue without
        // evaluating anything.
        val finalValue = jsonObject[key ?: property.name] ?: return defaultValue
        return try {
            // The stored element is first read as an expression. Any failure here or during
            // evaluation drops to the catch, which reads the element as a plain float instead.
            val expressionDefinition = json.decodeFromJsonElement(
                ExpressionDefinition.serializer(),
                finalValue
            )
            val variables = node.variables?.associate { variable ->
                variable.name to variable.value
            }
            // Only executed nodes are exposed as Activities, keyed by name. With duplicate names
            // the last one wins.
            val nodes = node.nodes
                .filter { it.executionStatus == Node.Status.Executed }
                .associateBy { it.name }

            // Blocks the calling thread until the evaluator returns.
            runBlocking {
                val evaluator = EvaluatorRegistry
                    .default
                    .get(expressionDefinition.syntax)

                val expression = Expression(
                    syntax = expressionDefinition.syntax,
                    value = expressionDefinition.expression
                )
                // In this map sum later entries override earlier keys, so Activities takes
                // precedence over a constant of the same name.
                val output = evaluator.evaluate(
                    expression = expression,
                    state = mapOf("Variables" to variables) +
                            RuntimeConstants.constants +
                            mapOf("Activities" to nodes),
                    outputType = typeOf<String>()
                ) as String

                if (serializer != null) {
                    json.decodeFromString(serializer, output)
                } else {
                    json.decodeFromString(serializer<Float?>(), output)
                }
            }
        } catch (ignored: Throwable) {
            var value: Float? = null
            try {
                value = if (serializer != null) {
                    json.decodeFromJsonElement(serializer, finalValue)
                } else {
                    json.decodeFromJsonElement(serializer<Float?>(), finalValue)
                }
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
            }
            // A null or unreadable value falls back to defaultValue.
            value ?: defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float?) {
        // Assigning null removes the key, so the next read returns defaultValue.
        value?.let {
            jsonObject[key ?: property.name] = json.encodeToJsonElement(
                serializer = serializer<Float?>(),
                value = it
            )
        } ?: jsonObject.removeKey(key ?: property.name)
    }
}
