/*
 * Property delegate over one entry of a node's mutable JSON object, keyed by key or, when that is
 * null, the property name. A read first treats the stored element as an ExpressionDefinition and
 * evaluates it against the node's variables, runtime constants and executed child nodes. The
 * result string is then decoded with serializer, or returned as is. If decoding or evaluation
 * throws, the element itself is decoded instead, and a failure there is logged and ends in
 * defaultValue. A write encodes the value back into the same entry.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class OutputOrNullStringDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Any?,
    private val node: Node,
    private val serializer: KSerializer<Any?>?
) : ReadWriteProperty<Any, Any?> {
    private val json: Json = WEDefaultJson

    @OptIn(ExperimentalSerializationApi::class)
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // A missing entry returns defaultValue at once, with no evaluation and no logging.
        val valueJsonElement: JsonElement = jsonObject[key ?: property.name] ?: return defaultValue
        return try {
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(valueJsonElement)
            // Null when the node has no variables, so the context then holds a null "Variables"
            // entry; with duplicate names the last one wins.
            val variables = node.variables?.associate { Pair(it.name, it.value) }
            // Only children with status Executed are exposed, keyed by name; with duplicate names
            // the last one wins.
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }

            runBlocking {
                val evaluator = EvaluatorRegistry.default[expressionDefinition.syntax]
                val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                // Map addition lets later entries override earlier keys, so "Activities" replaces
                // any constant of that name, and a constant named "Variables" replaces the
                // variables map.
                val context = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
                // With no serializer, an empty result goes to decodeFromString(""), which throws
                // and sends control to the fallback below.
                val evaluated = evaluator.evaluate(expression, context, typeOf<String>()) as String
                // A non-empty result is used as the string itself
                if (serializer != null) json.decodeFromString(serializer, evaluated)
                else if (evaluated.isNotEmpty()) evaluated
                else json.decodeFromString<String>(evaluated)
            }
        } catch (_: Throwable) {
            // Not an expression: decode the stored value itself
            try {
                // A decode that yields null, such as a JSON null under a nullable serializer, also
                // ends in defaultValue through the elvis operator.
                if (serializer != null) json.decodeFromJsonElement(serializer, valueJsonElement)
                else json.decodeFromJsonElement<String>(valueJsonElement)
            } catch (e: Throwable) {
                // Only the message is logged; the exception itself is swallowed.
                WELogger.error(e.message.toString())
                null
            } ?: defaultValue
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // Null removes the entry; without a serializer a non-null value must be a String or the cast throws.
        if (value != null) jsonObject[key ?: property.name] = if (serializer != null) json.encodeToJsonElement(serializer, value)
            else json.encodeToJsonElement(json.serializersModule.serializer<String>(), value as String)
        else jsonObject.removeKey(key ?: property.name)
    }
}
