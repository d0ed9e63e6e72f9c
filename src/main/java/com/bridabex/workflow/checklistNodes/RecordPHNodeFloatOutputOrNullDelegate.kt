/*
 * Exposes a nullable Float stored under one key of a MutableJsonObject and hands evaluation to
 * evaluateRecordPHNodeFloatOutput. The getter builds that function's variables map and
 * executed-node map from node and runs it inside runBlocking. On any throw it decodes the stored
 * element as a Float instead, and a missing key or a double failure yields defaultValue. The
 * setter stores only plain encoded Floats.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

/**
 * Float output of a node: the stored value is evaluated as an expression if possible,
 * otherwise it is deserialized directly.
 */
class RecordPHNodeFloatOutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float>?
) : ReadWriteProperty<Any, Float?>
{
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Float?
    {
        val value = jsonObject[key ?: property.name]

        // An absent key gives defaultValue without building any evaluation context.
        return if (value == null)
            defaultValue
        else
        {
            try
            {
                val exp = json.decodeFromJsonElement(com.bridabex.workflow.core.models.ExpressionDefinition.serializer(), value)

                val variables = node.variables?.associate { it.name to it.value }
                // Only executed child nodes are passed, keyed by name; duplicate names keep the
                // last node.
                val nodes = node.nodes.filter { it.executionStatus == com.bridabex.workflow.core.runtime.models.Node.Status.Executed }.associateBy { it.name }

                runBlocking { evaluateRecordPHNodeFloatOutput(exp, variables, nodes, serializer) }
            }
            catch (evaluationError: Throwable) // Try Deserializing directly
            {
                // Reached when the element is not an ExpressionDefinition or its result is not
                // valid Float JSON. A plain stored number such as 7.5 is decoded here.
                try
                {
                    if (serializer != null)
                        json.decodeFromJsonElement(serializer, value)
                    else
                        json.decodeFromJsonElement<Float>(value)
                }
                catch (e: Throwable)
                {
                    WELogger.error(e.message.toString())
                    null//do nothing
                }

                    ?: defaultValue
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float?)
    {
        // Null removes the key so the next read yields defaultValue. Other values are encoded with
        // the module's Float serializer, not the constructor's serializer.
        if (value == null) jsonObject.removeKey(key ?: property.name) else jsonObject[key ?: property.name] = (json.encodeToJsonElement(json.serializersModule.serializer<Float>(), value)) as JsonElement
    }
}
