/*
 * A property delegate that stores a nullable Boolean under a key in a mutable JSON object. On
 * read, it first treats the stored element as an expression definition. It evaluates that
 * expression against the node's variables and executed child nodes through evaluateBoolean,
 * blocking until the result is ready. If that fails, it decodes the element directly as a Boolean.
 * If that fails too, it logs the error and returns the default. On write, a non-null value is
 * encoded and stored, and null removes the key.
 */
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
 * A null key means the delegated property's own name is used as the JSON key for both reads and
 * writes.
 */
class BooleanOutputDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Boolean?,
    private val node: Node,
    private val serializer: KSerializer<Boolean>?
) : ReadWriteProperty<Any, Boolean?> {
    private val json = WEDefaultJson
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? {
        // An absent key returns the default without attempting any evaluation.
        val rawObject = jsonObject[key ?: property.name]
            ?: return defaultValue
        return runCatching {
            val expression = json.decodeFromJsonElement<ExpressionDefinition>(rawObject)
            // Yields null when the node has no variables; for repeated names, associate keeps the
            // last value.
            val variables = node.variables?.associate { it.name to it.value }
            // Only children with Executed status are visible to the expression; a repeated name
            // keeps the last such node.
            val activities = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            // Bridges the suspending evaluation into the synchronous getter, so the calling thread
            // waits for the evaluator.
            runBlocking {
                evaluateBoolean(
                    expression,
                    variables,
                    activities,
                    serializer
                )
            }
        }.recoverCatching {
            //Default Serializer
            runCatching {
                // Reached when the element is not an expression definition or evaluation throws,
                // for instance when a plain JSON true was stored directly.
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, rawObject)
                } else {
                    json.decodeFromJsonElement<Boolean>(rawObject)
                }
            }.onFailure {
                // The error is logged, then getOrNull gives null and the default is returned
                // instead.
                WELogger.error(it.message.toString())
            }.getOrNull() ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        if (value != null) {
            // Always encodes with the module's Boolean serializer, so the stored element is a JSON
            // boolean that the direct-decoding fallback can read back.
            jsonObject[key ?: property.name] = json.encodeToJsonElement(
                serializer = json.serializersModule.serializer<Boolean>(),
                value = value
            )
        } else {
            // Clearing the key makes later reads return the default.
            jsonObject.removeKey(key ?: property.name)
        }
    }
}

suspend fun evaluateBoolean(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<Boolean>?
): Boolean {
    val json = WEDefaultJson
    // The evaluator is chosen by the expression's syntax.
    val language = EvaluatorRegistry.default.get(expression.syntax)
    // Map addition lets later entries win, so the Activities entry replaces any constant of that
    // name, and constants replace a Variables entry.
    val result = language.evaluate(
        expression = Expression<String>(expression.syntax, expression.expression),
        variables = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes),
        type = typeOf<String>()
    )
    // A non-String result throws here; getValue catches it and falls back to direct decoding.
    val stringResult = result as String
    // The result text is parsed as JSON, either by the given serializer or by the default Boolean
    // one; for example, an evaluator result of true yields true.
    return when {
        serializer != null ->
            json.decodeFromString(
                deserializer = serializer,
                string = stringResult
            )

        // Raw text is only taken as-is when the target type is String
        Boolean::class == String::class && stringResult.isNotEmpty() -> stringResult as Boolean
        else -> json.decodeFromString(
            deserializer = json.serializersModule.serializer<Boolean>(),
            string = stringResult
        )
    }
}
