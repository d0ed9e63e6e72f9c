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

class OutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val default: Any?,
    private val node: Node,
    private val serializer: KSerializer<Any?>?
) : ReadWriteProperty<Any, Any?> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // A missing key yields the default. The inner returns exit getValue directly, so the outer
        // default only covers the missing key.
        return jsonObject[key ?: property.name]?.let { value ->
            return try {
                // Any throw lands in the fallback below, whether decoding or evaluating failed.
                val expression =
                    json.decodeFromJsonElement<ExpressionDefinition>(value)

                val variables =
                    node.variables?.associate { it.name to it.value }

                // Only executed nodes are visible to the expression, keyed by name. With duplicate
                // names the last node wins.
                val nodes =
                    node.nodes
                        .filter { it.executionStatus == Node.Status.Executed }
                        .associateBy { it.name }
                runBlocking { evaluateOutputOrNull(expression, variables, nodes, serializer) }
            } catch (e: Throwable) {
                // Not an evaluable expression: decode the stored value directly
                return try {
                    if (serializer != null) {
                        json.decodeFromJsonElement(serializer, value)
                    } else {
                        json.decodeFromJsonElement<Boolean>(value)
                    }
                } catch (e: Throwable) {
                    WELogger.error(e.message.toString())
                    null
                } ?: default
            }
        } ?: default
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        value?.let {
            // Null removes the key rather than storing JSON null. A value that is not a Boolean
            // throws on the cast.
            jsonObject[key ?: property.name] = json.encodeToJsonElement<Boolean>(value as Boolean)
        } ?: jsonObject.removeKey(key ?: property.name)
    }

}
