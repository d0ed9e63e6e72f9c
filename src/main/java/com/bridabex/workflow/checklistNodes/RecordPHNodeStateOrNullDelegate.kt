/*
 * Backs a nullable Float property with an entry in a shared MutableJsonObject, keyed by the given
 * name or else the property name. Reads follow the same expression-then-plain-decode order as the
 * Boolean delegate, but never throw on a missing value. Writing null deletes the key, so the next
 * read returns defaultValue.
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
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

class RecordPHNodeStateOrNullDelegate(
    val jsonObject: MutableJsonObject,
    val name: String?,
    val defaultValue: Float?,
    private val node: Node,
    val serializer: KSerializer<Float?>?,
) : ReadWriteProperty<Any, Float?> {
    private val json: Json = WEDefaultJson

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): Float? {
        // An absent key returns defaultValue directly, which may itself be null.
        val value = jsonObject[name ?: property.name] ?: return defaultValue
        val serializedValue = try {
            // A stored JSON null fails to decode as an ExpressionDefinition and lands in the
            // fallback, where it decodes to null and then becomes defaultValue.
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(value)
            val variables= node.variables?.associate {it.name to it.value }
            // The evaluation context matches the Boolean delegate: variables by name and executed
            // children by name.
            val activities=node.nodes.filter { it.executionStatus==Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                val json = WEDefaultJson
                val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                val evaluatedValue = evaluator.evaluate(
                    expression,
                    mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to activities),
                    typeOf<String>()
                ) as String
                // A successful evaluation is returned as-is, so an expression yielding the text
                // "null" gives null without consulting defaultValue.
                if (serializer != null) json.decodeFromString(serializer, evaluatedValue) else {
                    // Its String
                    if (Float::class == String::class && evaluatedValue.isNotEmpty()) {
                        evaluatedValue as Float?
                    } else json.decodeFromString(json.serializersModule.serializer<Float?>(), evaluatedValue)
                }
            }
        } catch (e: Throwable) {
            // The return leaves getValue from inside the catch, so the fallback result never
            // reaches the final return below.
            return try {
                if (serializer == null) json.decodeFromJsonElement(json.serializersModule.serializer<Float?>(), value)
                else json.decodeFromJsonElement(serializer, value)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            } ?: defaultValue
        }
        return serializedValue
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Float?,
    ) {
        // Null is kept as an absent key rather than a JSON null; both read back as defaultValue.
        if (value != null) {
            jsonObject[name ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<Float?>(), value)
        } else {
            jsonObject.removeKey(name ?: property.name)
        }
    }
}
