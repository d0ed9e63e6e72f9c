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

/**
 * Property delegate over one entry of jsonObject, keyed by key or else the property name. Decode
 * and evaluation failures end in defaultValue rather than an exception.
 */
class OutputOrNullDelegate<T>(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: T,
    private val node: Node,
    private val serializer: KSerializer<T>?
) : ReadWriteProperty<Any, T> {

    private val json = WEDefaultJson

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // An absent key yields defaultValue without evaluating anything.
        val value = jsonObject[key ?: property.name] ?: return defaultValue
        return try {
            // The stored value is first read as an expression and evaluated against the node's state
            val definition = json.decodeFromJsonElement<ExpressionDefinition>(value)
            val variables = node.variables?.associate { it.name to it.value }
            // Expressions see only executed child nodes, by name; with duplicate names the last
            // one wins.
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                evaluateOutput(definition, variables, nodes, serializer)
            }
        } catch (e: Throwable) {
            // Not an expression: decode the stored value directly
            try {
                // Without a serializer the value is read as a Boolean and cast to T.
                if(serializer != null)
                    json.decodeFromJsonElement(serializer, value)
                else
                    json.decodeFromJsonElement(json.serializersModule.serializer<Boolean>(), value) as T
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            } ?: defaultValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Null removes the entry, so the next read returns defaultValue.
        if (value != null) {
            jsonObject[key ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<Boolean>() as KSerializer<T>, value)
        } else {
            jsonObject.removeKey(key ?: property.name)
        }
    }
}
