/*
 * Backs a delegated property with an entry in a shared JSON object, keyed by key or else the
 * property name. A read tries to evaluate the entry as an expression against the node's variables
 * and executed child nodes. If that throws, it decodes the entry directly, as
 * RecordPHNode.InputMethod or with the given serializer, and then falls back to the default.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.runBlocking
import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class RecordPHNodeInputMethodDelegate(
    private val values: MutableJsonObject,
    private val key: String?,
    private val node: Node,
    private val default: Any?,
    private val serializer: KSerializer<Any>?
) : ReadWriteProperty<Any, Any> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any {
        val name = key ?: property.name

        // An absent key makes !! throw; the catch maps that to null for the default check below.
        val element = try {
            values[name]!!
        } catch (e: Throwable) {
            WELogger.info("Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")

            null
        }

        if (element == null) {
            // The default is returned as is, without decoding or evaluation; with no default, a
            // missing entry is an error.
            return default ?: run {
                WELogger.error("Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")

                throw IllegalStateException("property $name required")
            }
        }

        val rv = try {
            val definition: ExpressionDefinition = json.decodeFromJsonElement(element)

            val variables = node.variables?.associate { it.name to it.value }

            // Only executed child nodes are exposed, keyed by name; with duplicate names,
            // associateBy keeps the last one.
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }
                .associateBy { it.name }

            runBlocking {
                com.bridabex.workflow.checklistNodes.evaluateExpression(
                    definition = definition,
                    variables = variables,
                    nodes = nodes,
                    serializer = serializer
                )
            }
        } catch (_: Throwable) {
            // Reached on any failure above; a decode that also fails is logged and replaced by the
            // default.
            try {
                if (serializer != null) json.decodeFromJsonElement(serializer, element)
                else json.decodeFromJsonElement<RecordPHNode.InputMethod>(element)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())

                null
            }?:default
        }

        return rv ?: throw IllegalStateException("property $name required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        val key = key ?: property.name
        // Always encodes with the RecordPHNode.InputMethod serializer; the constructor serializer
        // plays no part in writing.
        val serializer = json.serializersModule.serializer(typeOf<RecordPHNode.InputMethod>())
        values[key] = json.encodeToJsonElement(serializer, value)
    }
}
