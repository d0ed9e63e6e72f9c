/*
 * Backs a string property whose JSON entry holds either an expression definition or a literal
 * string. A read takes the entry under the explicit key or the property name and first treats it
 * as an ExpressionDefinition. That definition is evaluated against the node's variables and
 * executed child nodes, and if this fails the entry is decoded directly as a value. A write stores
 * the value under the same key, or removes the entry on null.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Generated property delegate for string values.
 */
class RecordDateTimeNodeStringDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val default: Any?,
    private val node: Node,
    private val valueSerializer: KSerializer<Any?>?,
) : ReadWriteProperty<Any, Any?> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        val itemKey = key ?: property.name
        // An absent entry yields the default without trying evaluation.
        val element = jsonObject[itemKey] ?: return default

        return try {
            val expressionDef = json.decodeFromJsonElement<ExpressionDefinition>(element)

            // Duplicate variable names keep the last value, and a node without variables passes
            // null.
            val variables = node.variables?.associate { it.name to it.value }
            // Only nodes whose status is Executed reach the context, and nodes sharing a name keep
            // the last one.
            val nodes = node.nodes.filter {
                it.executionStatus == Node.Status.Executed
            }.associateBy { it.name }

            // The suspend evaluation is run blocking so the delegate can stay synchronous, and
            // this return exits getValue.
            return runBlocking {
                recordDateTimeNodeStringEvaluation(
                    definition = expressionDef,
                    variables = variables,
                    nodes = nodes,
                    valueSerializer = valueSerializer
                )
            }
        } catch(e: Throwable) {
            // Any failure above, such as an entry that isn't an expression, leads to decoding the
            // entry as the literal value.
            try {
                if (valueSerializer != null) {
                    json.decodeFromJsonElement(valueSerializer, element)
                } else {
                    json.decodeFromJsonElement(json.serializersModule.serializer(typeOf<String>()), element)
                }
            } catch(e: Throwable) {
                // If the literal decode also throws, its message is logged and the default is
                // returned.
                WELogger.error(e.message.toString())
                default
            } ?: default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        if (value != null) {
            val itemKey = key ?: property.name
            // The value is encoded with the module's String serializer, so it must be a String, or
            // the serializer's cast throws.
            jsonObject[itemKey] = json.encodeToJsonElement(json.serializersModule.serializer(typeOf<String>()), value)
        } else {
            // Removing the entry makes later reads return the default.
            jsonObject.removeKey(key ?: property.name)
        }
    }
}
