package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.runBlocking
import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Property delegate backed by [jsonObject]. A stored value is first read as an [ExpressionDefinition]
 * and evaluated against the node's variables and its executed child nodes; if that fails, it is
 * decoded directly as a [RecordDateTimeNode.DateTimeInputMethod] (or with [serializer] when given),
 * falling back to [defaultValue]. Writing null removes the stored key.
 */
internal class StateOrNullDelegate<T>(private val jsonObject: MutableJsonObject,private val key: String?, private val defaultValue: T?, private val node: Node, private val serializer: KSerializer<T>? = null) : ReadWriteProperty<Any?, T?> {
    private val json = WEDefaultJson

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = jsonObject[key ?: property.name].let {
        if (it == null) defaultValue
        else try {
            val expr = json.decodeFromJsonElement(ExpressionDefinition.serializer(), it)
            val vars = node.variables?.associate { variable -> variable.name to variable.value }
            // Only child nodes with status Executed are visible to the expression, keyed by name;
            // with duplicate names the last one wins.
            val currentNodes = node.nodes.filter { node -> node.executionStatus == Node.Status.Executed }.associateBy { node -> node.name }
            // A null result from evaluation is returned as is; defaultValue applies only to a
            // missing key or failed decoding.
            runBlocking { evaluateExpression(expr, vars, currentNodes, serializer) }
        } catch (e: Throwable) {
            try{
                if(serializer != null) json.decodeFromJsonElement<T>(serializer, it)
                else json.decodeFromJsonElement(json.serializersModule.serializer<RecordDateTimeNode.DateTimeInputMethod>() as KSerializer<T>, it)
            }catch (e: Throwable){
                WELogger.error(e.message.toString())
                // A failed plain decode is logged and yields null, so the elvis below returns
                // defaultValue.
                null
            } ?: defaultValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Writes always use the DateTimeInputMethod serializer, independent of [serializer]
        if(value != null) jsonObject.set(key ?: property.name, json.encodeToJsonElement(json.serializersModule.serializer<RecordDateTimeNode.DateTimeInputMethod>() as KSerializer<T>, value))
        else jsonObject.removeKey(key ?: property.name)
    }
}
