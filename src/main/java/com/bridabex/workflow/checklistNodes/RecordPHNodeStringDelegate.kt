/*
 * Backs a String property with an entry in a shared JSON object. A read evaluates the entry as an
 * expression when it decodes as one; otherwise it decodes it as a string or with the given
 * serializer, with the default as the last resort.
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

class RecordPHNodeStringDelegate(
    private val values: MutableJsonObject,
    private val key: String?,
    private val node: Node,
    private val default: Any?,
    private val serializer: KSerializer<Any>?
) : ReadWriteProperty<Any, Any> {
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any {
        val name = key ?: property.name

        val element = try {
            values[name]!!
        } catch (e: Throwable) {
            WELogger.info("Checking default value for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}.")

            null
        }

        // A missing entry skips evaluation entirely and returns the default unchanged; only a null
        // default throws here.
        if (element == null) {
            return default ?: run {
                WELogger.error("Missing default for required property: $name in ${node.nodeDefinition.type} - id: ${node.id}")

                throw IllegalStateException("property $name required")
            }
        }

        val rv = try {
            val definition: ExpressionDefinition = json.decodeFromJsonElement(element)

            // Null variables stay null and are passed on as such; duplicate names keep the last
            // value.
            val variables = node.variables?.associate { it.name to it.value }

            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }
                .associateBy { it.name }

            // runBlocking bridges this non-suspending getter to the evaluation; any exception it
            // throws drops into the fallback below.
            runBlocking {
                evaluateExpression(
                    definition = definition,
                    variables = variables,
                    nodes = nodes,
                    serializer = serializer
                )
            }
        } catch (_: Throwable) {
            // If decoding fails too, the error message is logged and the default replaces null; a
            // null result from either path ends in the exception below.
            try {
                if (serializer != null) json.decodeFromJsonElement(serializer, element)
                else json.decodeFromJsonElement<String>(element)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())

                null
            }
                ?: default
        }

        return rv ?: throw IllegalStateException("property $name required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        val key = key ?: property.name
        // Writing always uses the String serializer, independent of the constructor's serializer,
        // so a String value is stored as a JSON string.
        val serializer = json.serializersModule.serializer(typeOf<String>())
        values[key] = json.encodeToJsonElement(serializer, value)
    }
}
