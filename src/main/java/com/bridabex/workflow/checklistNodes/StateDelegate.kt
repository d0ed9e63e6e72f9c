package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.runBlocking
import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

/**
 * Delegate for required state: a read with no stored entry and no default throws instead of
 * returning null. Values are read and written as type (String unless given), or with serializer.
 */
internal class StateDelegate<T>(
    private val state: MutableJsonObject,
    private val name: String? = null,
    private val node: Node,
    private val default: T? = null,
    private val serializer: KSerializer<T>? = null,
    private val type: KType = typeOf<String>(),
): ReadWriteProperty<Any, T> {
    private val json = WEDefaultJson

    @Suppress("UNCHECKED_CAST")
    private val typeSerializer: KSerializer<T>
        get() = serializer ?: json.serializersModule.serializer(type) as KSerializer<T>

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val key = name ?: property.name
        val element = try {
            // A missing key throws here and is treated as absent, so the default is used, or the
            // read fails when there is none.
            state[key]!!
        } catch (e: Throwable) {
            WELogger.info("Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        } ?: return default ?: run {
            WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
            error("property $key required")
        }

        // The stored value is first evaluated as an expression; if that fails it is decoded directly.
        val deserialized = try {
            val expression = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
            val v = node.variables?.associate { it.name to it.value }
            // Only executed child nodes are visible to expressions, keyed by name; with duplicate
            // names the last one wins.
            val acts = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                val evaluator = EvaluatorRegistry.default[expression.syntax]
                val exp = evaluator.evaluate(
                    Expression(expression.syntax, expression.expression),
                    mapOf("Variables" to v) + constants + mapOf("Activities" to acts),
                    typeOf<String>(),
                ) as String
                // A non-empty result for a String target is returned as-is; other targets, and an
                // empty one, go through JSON decoding, e.g. 42 for an Int.
                if (serializer != null) json.decodeFromString(serializer, exp)
                else if (type.classifier == String::class && exp.isNotEmpty()) exp as T
                else json.decodeFromString(typeSerializer, exp)
            }
        } catch (expEx: Throwable) {
            // This also runs when the value is not an expression definition or its evaluation
            // fails; the stored element is then decoded without evaluation.
            val directDeserialized = try {
                json.decodeFromJsonElement(typeSerializer, element)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            }

            // The default is used only when both the evaluation and the direct decode fail.
            directDeserialized ?: default
        }

        return deserialized ?: error("property $key required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Always stored as a plain value, not as an expression definition.
        state[name ?: property.name] = json.encodeToJsonElement(typeSerializer, value)
    }
}
