package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Any? = null,
    private val node: Node,
    val serializer: KSerializer<Any>? = null
) : ReadWriteProperty<Any, Any?> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // A missing entry, looked up under `key` or else the property name, returns the default
        // without evaluating anything.
        val element = jsonObject[key ?: property.name] ?: return defaultValue
        return try {
            val definition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
            val variables = node.variables?.associate { it.name to it.value }
            // Only nodes with status Executed are visible to the expression, keyed by name; if two
            // share a name, the later one wins.
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                evaluateStateOrNull<String>(definition, variables, nodes, serializer)
            }
        }catch (e: Throwable){
            // Not an expression: decode the stored element directly
            runCatching {
                serializer?.let { json.decodeFromJsonElement(serializer, element) }
                    ?: json.decodeFromJsonElement(json.serializersModule.serializer<String>(), element)
            }.getOrElse { error ->
                WELogger.error(error.message.toString())
                // A failed direct decode is logged and becomes null, so the default is returned.
                null
            } ?: defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        if (value != null) {
            jsonObject[key ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<String>(), value as String)
        }else{
            jsonObject.removeKey(property.name)
        }
    }
}
