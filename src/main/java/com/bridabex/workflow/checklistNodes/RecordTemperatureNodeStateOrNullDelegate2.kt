/*
 * Lets a nullable Float property read and write one entry of a mutable JSON object, named by the
 * given key or else by the property name. A read first decodes the entry as an expression
 * definition and evaluates it inside runBlocking, using the node's variables, the runtime
 * constants and its executed child nodes as context. The string result is then parsed as a Float.
 * Any throwable from that path falls through to a direct decode of the stored element, and
 * failures there are logged and end in the default. Setting null deletes the entry.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.runBlocking
import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

class RecordTemperatureNodeStateOrNullDelegate2 constructor (
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float>?
    ): ReadWriteProperty<Any, Float?> {
    private val json = WEDefaultJson
    override fun getValue(thisRef: Any, property: KProperty<*>): Float? {
        // An absent entry returns the default without trying to decode or evaluate anything.
        val jsonElement = jsonObject[key ?: property.name] ?: return defaultValue
        try {
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
            val value = runBlocking {
                val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                val context = buildMap<String, Any?> {
                    put("Variables", node.variables?.associate { it.name to it.value})
                    putAll(RuntimeConstants.constants)
                    // Because Activities is inserted last, it overrides any constant with the same
                    // name; it maps each Executed child node's name to the node itself.
                    put("Activities", node.nodes.filter { it.executionStatus == Node.Status.Executed }.associate { it.name to it })
                }
                // Without a serializer, an expression yielding "21.5" becomes 21.5f, and one
                // yielding "null" is returned as null instead of the default.
                val value = evaluator.evaluate(expression, context, typeOf<String>()) as String
                serializer?.run {
                    json.decodeFromString(this, value)
                }?: if (Float::class == String::class && value.isNotEmpty()) {
                    value as Float?
                } else {
                    json.decodeFromString<Float?>(value)
                }
            } as Float?
            return value
        } catch (e: Throwable) {
            // Not an expression: fall back to decoding the stored value directly
        }
        try {
            // This is reached when the entry is not an expression: a stored 21.5 decodes to 21.5f,
            // and a decoded null becomes the default.
            return serializer?.run { json.decodeFromJsonElement(serializer, jsonElement) } ?: json.decodeFromJsonElement<Float?>(jsonElement) ?: defaultValue
        } catch (e: Throwable) {
            WELogger.error(e.message.toString())
        }
        return defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float?) {
        if (value != null) {
            // Encoding uses the module's Float? serializer, not the serializer passed to the
            // constructor.
            jsonObject[key ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<Float?>(), value)
        } else {
            // A null value removes the entry under the explicit key or property name instead of
            // storing JSON null.
            jsonObject.removeKey(key ?: property.name)
        }
    }
}
