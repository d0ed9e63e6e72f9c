package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val node: Node,
    private val default: Any?,
    private val serializer: KSerializer<Any?>?,
) : ReadWriteProperty<Any, Any?> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // A missing key makes the !! throw. That is caught and turned into null so the default
        // check below handles it.
        val jsonElement = try {
            jsonObject[key ?: property.name]!!
        } catch (e: Throwable) {
            WELogger.info("Checking default value for required property: ${key ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }

        return if (jsonElement == null) {
            // With neither a stored value nor a default, the property counts as required and
            // reading it throws.
            default ?: run {
                WELogger.error("Missing default for required property: ${key ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property ${key ?: property.name} required")
            }
        } else {
            // Any failure while decoding or evaluating the expression falls back to decoding the
            // stored value directly. A failed fallback yields the default. If the final result is
            // still null, the read throws as required.
            runCatching {
                val expression = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)

                val variables = node.variables?.associate { it.name to it.value }

                val nodes = node.nodes
                    .filter { it.executionStatus == Node.Status.Executed }
                    .associateBy { it.name }
                runBlocking {
                    evaluateStateExpression(expression, variables, nodes, serializer)
                }
            }.getOrElse {
                // Not an evaluable expression: decode the stored value directly
                try {
                    if (serializer != null) {
                        json.decodeFromJsonElement(serializer, jsonElement)
                    } else {
                        json.decodeFromJsonElement<String>(jsonElement)

                    }
                } catch (e: Throwable) {
                    WELogger.error(e.message.toString())
                    null
                } ?: default
            }
        } ?: error("property ${key ?: property.name} required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // Only String values are accepted. Null or any other type throws on the cast.
        jsonObject[key ?: property.name] = json.encodeToJsonElement(value as String)
    }

}
