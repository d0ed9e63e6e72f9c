/*
 * Backs a non-null TemperatureScale property with an entry in a mutable JSON object, keyed by the
 * given key or else the property name. Reading first treats the entry as an expression definition
 * and evaluates it against the node's variables and executed sibling nodes. If that fails, it
 * decodes the entry directly, then falls back to the default, and throws when nothing yields a
 * value. Writing stores the encoded value under the same key.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.Node.Status.Executed
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class RecordTemperatureNodeOutputDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val node: Node,
    private val default: TemperatureScale?,
    private val serializer: KSerializer<TemperatureScale>?,
) : ReadWriteProperty<Any, TemperatureScale> {
    private val json: Json = com.bridabex.utils.WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): TemperatureScale {
        val key = key ?: property.name
        // A null or throwing lookup short-circuits to the default without any decoding; with no
        // default the read logs and throws IllegalStateException.
        val element = runCatching {
            jsonObject.get(key)!!
        }.getOrElse {
            WELogger.info("Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        } ?: return default ?: run {
            WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
            error("property $key required")
        }

        // Parse and evaluate expression
        return runCatching {
            // Any failure here yields null and moves on to direct decoding, whether the element is
            // not an expression definition or the evaluation throws.
            json.decodeFromJsonElement<ExpressionDefinition>(element).let { definition ->
                runBlocking {
                    // Variables are keyed by name, and only nodes with Executed status are passed,
                    // keyed by name; for duplicate names the last entry wins.
                    evaluateTemperatureExpression(
                        expression = definition,
                        variables = node.variables?.associate { it.name to it.value },
                        nodes = node.nodes.filter { it.executionStatus == Executed }.associateBy { it.name },
                        serializer = serializer,
                    )
                }
            }
        }.getOrNull() ?: runCatching {
            serializer?.let { json.decodeFromJsonElement(it, element) } ?: json.decodeFromJsonElement<TemperatureScale>(element)
        }.getOrElse {
            WELogger.error(it.message.toString())
            null
        }
            ?: default
            ?: error("property $key required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: TemperatureScale) {
        val key = key ?: property.name
        // Encodes with the serializers module's TemperatureScale serializer, not the serializer
        // passed to the constructor.
        jsonObject.set(key, json.encodeToJsonElement(json.serializersModule.serializer<TemperatureScale>(), value))
    }
}
