/*
 * Backs a nullable Float property with an entry in a mutable JSON object, where a missing entry
 * means null or the default. Reading tries the stored element first as an expression evaluated
 * against the node's variables and executed nodes, then as a plain Float. It returns the default
 * when the key is missing or both decodes fail. Writing null removes the key, so the next read
 * yields the default.
 */
package com.bridabex.workflow.checklistNodes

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

internal class RecordTemperatureNodeOutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val default: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float>?,
) : ReadWriteProperty<Any, Float?> {
    private val json: Json = com.bridabex.utils.WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Float? {
        val key = key ?: property.name
        // A decode failure makes this let return null, which the trailing elvis also turns into
        // the default.
        return jsonObject[key]?.let { element ->
            runCatching {
                // getValue is not a suspend function, so the suspend evaluator runs inside
                // runBlocking; any exception falls through to plain decoding.
                json.decodeFromJsonElement<ExpressionDefinition>(element).let { definition ->
                    runBlocking {
                        evaluateFloatExpression(
                            expression = definition,
                            variables = node.variables?.associate { it.name to it.value },
                            nodes = node.nodes.filter { it.executionStatus == Executed }.associateBy { it.name },
                            serializer = serializer,
                        )
                    }
                }
            }.getOrElse {
                // For example, a stored 36.6 is not an object, so the expression decode throws and
                // this step yields 36.6f.
                runCatching {
                    serializer?.let { json.decodeFromJsonElement(it, element) } ?: json.decodeFromJsonElement<Float>(element)
                }.getOrElse {
                    WELogger.error(it.message.toString())
                    null
                }
            }
        } ?: default // Fall back to the default if the value isn't set
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float?) {
        when (value) {
            // Removing the key instead of storing JSON null keeps the missing-means-default rule
            // for later reads.
            null -> jsonObject.removeKey(key ?: property.name)
            else -> {
                // Use the provided key, or fall back to the property name
                val key = key ?: property.name
                jsonObject.set(key, json.encodeToJsonElement(json.serializersModule.serializer<Float>(), value))
            }
        }
    }
}
