/*
 * Backs a TemperatureScale property with an entry of a workflow node's mutable JSON object. A read
 * looks up the entry under the explicit name or else the property name, and returns the default
 * when the entry is absent. Otherwise it treats the entry as an expression definition and
 * evaluates it against the node's variables, the runtime constants and its executed child nodes.
 * If that evaluation or decoding fails, it decodes the raw entry directly as a TemperatureScale,
 * and then falls back to the default. It raises an error when nothing yields a value. A write
 * encodes the value back into the same entry.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.temperature.models.TemperatureScale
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
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class TemperatureScaleDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val node: Node,
    private val defaultValue: TemperatureScale?,
    private val serializer: KSerializer<TemperatureScale>?
) : ReadWriteProperty<Any, TemperatureScale> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): TemperatureScale {
        val key = name ?: property.name

        // The non-null assertion turns an absent key into an exception, which the handler logs and
        // maps to null.
        val jsonElement = runCatching {
            jsonObject[key]!!
        }.getOrElse {
            WELogger.info("Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }

        if (jsonElement == null) {
            runCatching {
                // The lambda is inlined, so this return leaves getValue directly. A null default
                // throws instead and reaches the error handler below.
                return defaultValue!!
            }.getOrElse {
                WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property $key required")
            }
        }

        var value: TemperatureScale? = null

        val decoded = runCatching {
            val definition = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
            val variables = node.variables?.associate { it.name to it.value }
            // Only child nodes with Executed status are exposed, keyed by name. When two share a
            // name, the last one wins.
            val activities = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }

            value = runBlocking {
                val json = WEDefaultJson
                val evaluator = EvaluatorRegistry.default[definition.syntax]
                val expression = Expression<String>(definition.syntax, definition.expression)
                val context: Map<String, Any?> =
                    mapOf("Variables" to variables) + constants + mapOf("Activities" to activities)
                val evaluated = evaluator.evaluate(expression, context, typeOf<String>()) as String
                if (serializer != null) {
                    json.decodeFromString(serializer, evaluated)
                } else {
                    if (TemperatureScale::class == String::class && evaluated.isNotEmpty()) {
                        evaluated as TemperatureScale
                    } else {
                        json.decodeFromString<TemperatureScale>(evaluated)
                    }
                }
            }
        }

        if (decoded.isFailure) {
            // An entry that does not evaluate as an expression definition is decoded here as a
            // stored TemperatureScale value.
            val fallback = runCatching {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, jsonElement)
                } else {
                    json.decodeFromJsonElement<TemperatureScale>(jsonElement)
                }
            }.getOrElse {
                WELogger.error(it.message.toString())
                null
            }
            value = fallback ?: (defaultValue ?: error("property $key required"))
        }

        return value ?: error("property $key required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: TemperatureScale) {
        val key = name ?: property.name
        // Without an explicit serializer, the one for TemperatureScale is resolved from the Json
        // instance's serializers module.
        val serializer = this.serializer ?: json.serializersModule.serializer<TemperatureScale>()
        jsonObject[key] = json.encodeToJsonElement(serializer, value)
    }
}
