/*
 * Lets a Float? property live in a MutableJsonObject under a key holding either a literal number
 * or an expression definition. Reads try the expression path first: they decode an
 * ExpressionDefinition and evaluate it, blocking, against this node's variables and executed child
 * nodes. If anything on that path throws, the element is decoded as a plain value instead. Writes
 * store the number as JSON, or remove the key for null so later reads return defaultValue.
 */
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

class RecordNumberNodeDelegate3(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val defaultValue: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float>?
) : ReadWriteProperty<Any, Float?> {
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Float? {
        // An explicit name, when given, replaces the Kotlin property name as the JSON key.
        val propertyName = name ?: property.name
        val elem = jsonObject.get(propertyName) ?: return defaultValue
        return try {
            val definition = json.decodeFromJsonElement(
                ExpressionDefinition.Companion.serializer(),
                elem
            )
            val variablesMap =
                node.variables?.associate { it.name to it.value }
            val activitiesMap =
                node.nodes.filter { it.executionStatus == Node.Status.Executed }
                    .associateBy { it.name }
            runBlocking {
                evaluateRecordNumberDelegate3(
                    definition = definition,
                    variables = variablesMap,
                    nodes = activitiesMap,
                    serializer = serializer
                )
            }
        } catch (e: Throwable) {
            // not an expression: fall back to decoding the stored value directly
            try {
                // Any throw above lands here, whether from a non-expression element, a failed
                // evaluation or an undecodable result; a stored 4.5 decodes to 4.5f.
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, elem)
                } else {
                    json.decodeFromJsonElement(json.serializersModule.serializer<Float?>(), elem)
                }
            } catch (ex: Throwable) {
                WELogger.error(ex.message.toString())
                defaultValue
            } ?: defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float?) {
        val propertyName = name ?: property.name
        if (value != null) {
            jsonObject.set(propertyName, json.encodeToJsonElement(json.serializersModule.serializer<Float?>(), value))
        } else {
            // remove the key when setting null
            jsonObject.removeKey(propertyName)
        }
    }
}
