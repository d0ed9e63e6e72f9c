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
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Delegate for reading and writing state properties, returning null if the property is not set.
 *
 * @property state The workflow state.
 * @property key The key of the property.
 * @property defaultValue Optional default value.
 * @property node The node instance.
 * @property type The type of the property, used to look up its serializer.
 */
internal class StateOrNullDelegate<T>(
    private val state: MutableJsonObject,
    private val key: String? = null,
    private val defaultValue: T?,
    private val node: Node,
    private val serializer: KSerializer<T?>? = null,
    private val type: KType
) : ReadWriteProperty<Any, T?> {
    private val json = WEDefaultJson

    /**
     * Gets the value from the state or returns the default value if not set.
     *
     * @param thisRef The reference object.
     * @param property The property being accessed.
     * @return The value of the property or the default value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        // An absent key returns the default without evaluation; unlike StateDelegate, a missing
        // value never throws here.
        val jsonElement = state.get(key ?: property.name) ?: return defaultValue
        return try {
            // Same two-step reading as StateDelegate: evaluate as an expression first, decode the
            // raw element if that throws.
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
            val variables = node.variables?.associate { it.name to it.value }
            val availableVariables =
                node.nodes.filter { it.executionStatus == Node.Status.Executed }
                    .associateBy { it.name }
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
                // An empty result for a String target goes to JSON parsing, which throws and sends
                // the read to the fallback below.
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
            // Decoding errors are logged and swallowed; the caller gets the default, which may be
            // null.
            nonExpressionResult ?: defaultValue
        }
    }

    /**
     * Sets the value in the state or removes it if the value is null.
     *
     * @param thisRef The reference object.
     * @param property The property being accessed.
     * @param value The value to set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // Null removes the entry rather than storing JSON null, so the next read returns the
        // default.
        if (value != null) {
            state.set(
                key ?: property.name,
                json.encodeToJsonElement(serializer ?: json.serializersModule.serializer(type) as KSerializer<T?>, value)
            )
        } else {
            state.removeKey(key ?: property.name)
        }
    }
}
