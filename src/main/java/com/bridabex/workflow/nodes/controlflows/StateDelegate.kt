package com.bridabex.workflow.nodes.controlflows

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
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Delegate for reading and writing state properties.
 *
 * @property state The workflow state.
 * @property key The key of the property.
 * @property defaultValue Optional default value.
 * @property node The node instance.
 * @property type The type of the property, used to look up its serializer.
 */
internal class StateDelegate<T>(
    private val state: MutableJsonObject,
    private val key: String? = null,
    private val node: Node,
    private val defaultValue: T?,
    private val serializer: KSerializer<T>? = null,
    private val type: KType
) : ReadWriteProperty<Any, T> {

    private val json = WEDefaultJson

    /**
     * Gets the value from the state.
     *
     * @param thisRef The reference object.
     * @param property The property being accessed.
     * @return The value of the property.
     * @throws IllegalStateException if the property is required and not set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // A missing key makes !! throw, so an absent value and a failed lookup both fall through
        // to the default.
        val jsonElement: JsonElement? = try {
            state.get(key ?: property.name)!!
        } catch (e: Throwable) {
            WELogger.info(
                "Checking default value for required property: ${key ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}."
            )
            null
        }
        if (jsonElement == null) {
            return try {
                // A null default makes the property required; an absent value then ends in an
                // error.
                defaultValue!!
            } catch (e: Throwable) {
                WELogger.error(
                    "Missing default for required property: ${key ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}"
                )
                error("property ${key ?: property.name} required")
            }
        }
        // The stored element is first read as an ExpressionDefinition and evaluated. If decoding
        // or evaluation throws, the element is decoded directly as T instead.
        val result = try {
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
            val variables = node.variables?.associate { it.name to it.value }
            // Only executed nodes are visible to expressions, keyed by name; with duplicate names
            // the last one wins.
            val availableVariables =
                node.nodes.filter { it.executionStatus == Node.Status.Executed }
                    .associateBy { it.name }

            // A property getter cannot suspend, so the evaluation is run to completion here.
            runBlocking {
                val expressionResult =
                    EvaluatorRegistry.default.get(expressionDefinition.syntax)
                        .evaluate<String>(
                            expression = with(expressionDefinition) { Expression(syntax, expression) },
                            variables = mapOf(
                                "Variables" to variables,
                                *RuntimeConstants.constants.toList().toTypedArray(),
                                "Activities" to availableVariables
                            ),
                            type = typeOf<String>()
                        )
                // The evaluator returns text. A non-empty result for a String target is returned
                // as is; other targets parse it as JSON, e.g. ["a","b"] for List<String>.
                if (serializer != null) {
                    json.decodeFromString(serializer, expressionResult)
                } else if (type.classifier == String::class && expressionResult.isNotEmpty()) {
                    expressionResult as T
                } else {
                    json.decodeFromString(
                        json.serializersModule.serializer(type) as KSerializer<T>,
                        expressionResult
                    )
                }

            }
        } catch (e: Throwable) {
            val nonExpressionResult = try {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, jsonElement)
                } else {
                    json.decodeFromJsonElement(json.serializersModule.serializer(type) as KSerializer<T>, jsonElement)
                }
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            }
            // If both readings fail, the default is used, and a null default ends in the error
            // below.
            nonExpressionResult ?: defaultValue
        }
        return result ?: error("property ${key ?: property.name} required")
    }

    /**
     * Sets the value in the state.
     *
     * @param thisRef The reference object.
     * @param property The property being accessed.
     * @param value The value to set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Writes plain JSON, not an expression, so the next read fails the ExpressionDefinition
        // decode and takes the direct-decode path.
        state.set(
            key ?: property.name,
            json.encodeToJsonElement(serializer ?: json.serializersModule.serializer(type) as KSerializer<T>, value)
        )
    }
}
