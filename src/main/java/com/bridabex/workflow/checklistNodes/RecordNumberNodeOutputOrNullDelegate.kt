/*
 * Nullable Float property delegate over a node's mutable JSON object. On a read, an absent key
 * yields defaultValue, which may itself be null. A present value is evaluated as an expression
 * against the node's variables and executed child nodes; if that fails it is decoded as a literal
 * Float, and as a last resort defaultValue is returned. No read path throws. Writing null deletes
 * the key instead of storing a JSON null.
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class RecordNumberNodeOutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val propertyName: String?,
    private val defaultValue: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float>?
) : ReadWriteProperty<Any, Float?> {

    private val json = WEDefaultJson

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): Float? {
        val key = propertyName ?: property.name
        // A missing key returns defaultValue directly, with no logging.
        val jsonElement = jsonObject.get(key) ?: return defaultValue

        return runCatching {
            // Check if this is an ExpressionDefinition
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
            val variables: Map<String, Any?>? = node.variables?.associate { variable -> variable.name to variable.value }
            val nodes = node.nodes
                .filter { device -> device.executionStatus === Node.Status.Executed }
                .associateBy { device -> device.name }

            // A successful evaluation returns its decoded Float straight away; for example, a
            // response string of 2.5 yields 2.5f, and defaultValue is never consulted.
            runBlocking {
                val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                val expression = Expression<String>(syntax = expressionDefinition.syntax, expression = expressionDefinition.expression)
                val data = mapOf("Variables" to variables).plus(RuntimeConstants.constants).plus(mapOf("Activities" to nodes))
                val expressionResponse = evaluator.evaluate(expression, data, typeOf<String>()) as String
                return@runBlocking if (serializer != null) {
                    json.decodeFromString(serializer, expressionResponse)
                } else {
                    json.decodeFromString<Float>(expressionResponse)
                }
            }
        }.getOrElse { throwable ->
            // If not an expression or evaluation failed, try to parse as direct float value
            runCatching {
                if (serializer != null) {
                    json.decodeFromJsonElement<Float?>(
                        deserializer = serializer,
                        element = jsonElement
                    )
                } else {
                    json.decodeFromJsonElement<Float>(jsonElement)
                }
            }.getOrElse { exception ->
                WELogger.error(exception.message.toString())
                // Unlike the non-null delegate, the chain ends at defaultValue with no error, so
                // the getter may return null.
                null
            } ?: defaultValue
        }
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Float?
    ) {
        if (value != null) {
            val key = propertyName ?: property.name
            // Encoding uses the library Float serializer, not the constructor serializer.
            jsonObject.set(key, json.encodeToJsonElement(serializer<Float>(), value))
        } else {
            // Because the key is removed, the next read takes the missing-key branch. For example,
            // with defaultValue 1.0f, setting null and then reading gives 1.0f, not null.
            jsonObject.removeKey(propertyName ?: property.name)
        }
    }
}
