/*
 * Property delegate that reads and writes a MeasurementScale in a node's mutable JSON object. A
 * read first looks up the key; when it is absent the delegate falls back to defaultValue or
 * throws. A present value is tried first as an expression, evaluated against the node's variables
 * and its executed child nodes, and then as a literal MeasurementScale, with defaultValue as the
 * last resort. A write encodes the value straight into the JSON object.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.checklistNodes.RecordNumberNode.MeasurementScale
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class RecordNumberNodeOutputDelegate(
    private val jsonObject: MutableJsonObject,
    private val propertyName: String?,
    private val node: Node,
    private val defaultValue: MeasurementScale?,
    private val serializer: KSerializer<MeasurementScale>?,
) : ReadWriteProperty<Any, MeasurementScale> {

    private val json = WEDefaultJson

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): MeasurementScale {
        // The override wins when given; with propertyName null, a property called scale reads the
        // key scale.
        val key = propertyName ?: property.name
        // requireNotNull turns a missing key into a failure that is logged at info level and
        // mapped to null, so the read returns defaultValue, or logs an error and throws
        // IllegalStateException when there is no default.
        val valueJsonElement = runCatching {
            requireNotNull(jsonObject.get(key))
        }.onFailure {
            WELogger.info("Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.")
        }.getOrNull()
            ?: return defaultValue ?: run {
                WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property $key required")
            }
        return runCatching {
            // A plain literal value fails this decode, and the outer runCatching then turns the
            // failure into null so the literal path below is tried.
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(valueJsonElement)
            // associate keeps the last value when two variables share a name; this is null when
            // the node has no variables.
            val variables: Map<String, Any?>? = node.variables?.associate { variable -> variable.name to variable.value }
            // Only executed child nodes are visible to the expression, keyed by name, and the last
            // node wins on duplicate names.
            val nodes = node.nodes
                .filter { device -> device.executionStatus === Node.Status.Executed }
                .associateBy { device -> device.name }
            // The evaluation runs inside runBlocking so that this synchronous getter can return
            // its result.
            runBlocking {
                val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                val expression = Expression<String>(
                    syntax = expressionDefinition.syntax,
                    expression = expressionDefinition.expression
                )
                val data = mapOf("Variables" to variables).plus(RuntimeConstants.constants).plus(mapOf("Activities" to nodes))
                val expressionResponse = evaluator.evaluate(expression, data, typeOf<String>()) as String
                if (serializer != null) {
                    json.decodeFromString(serializer, expressionResponse)
                } else {
                    json.decodeFromString<MeasurementScale>(expressionResponse)
                }
            }
        }
            .getOrNull()
            ?: runCatching {
                // On the literal path the constructor serializer is used when one is given, and
                // otherwise the reified default is used.
                serializer
                    ?.let {
                        json.decodeFromJsonElement<MeasurementScale?>(
                            deserializer = it,
                            element = valueJsonElement
                        )
                    }
                    ?: json.decodeFromJsonElement<MeasurementScale>(valueJsonElement)
            }
                .getOrElse { throwable ->
                    WELogger.error(throwable.message.toString())
                    // Any literal decoding failure is logged and becomes null, which then falls
                    // through to defaultValue and finally to the same error as a missing key.
                    null
                }
            ?: defaultValue
            ?: error("property $key required")
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: MeasurementScale
    ) {
        val key = propertyName ?: property.name
        // Encoding always uses the reified default serializer for MeasurementScale and ignores the
        // constructor serializer.
        jsonObject.set(key, json.encodeToJsonElement(value))
    }
}
