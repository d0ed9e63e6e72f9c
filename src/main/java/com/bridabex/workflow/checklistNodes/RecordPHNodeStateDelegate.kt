/*
 * Backs a Boolean property with an entry in a shared MutableJsonObject. On a read, it first treats
 * the stored element as an ExpressionDefinition, evaluates it against the node's variables,
 * runtime constants and executed child nodes, and decodes the resulting string as a Boolean. If
 * that fails, it decodes the raw element as a plain Boolean, then falls back to the default, and
 * throws when nothing usable is left.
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
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

class RecordPHNodeStateDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val node: Node,
    private val defaultValue: Boolean?,
    private val serializer: KSerializer<Boolean>?,
) : ReadWriteProperty<Any, Boolean> {
    private val json: Json = WEDefaultJson

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): Boolean {
        // Writes use the same key rule, so reads and writes meet on one entry.
        val key = name ?: property.name

        // A missing key makes the !! throw, which is caught and turned into null so that the elvis
        // below returns defaultValue; with no default the read fails with "property <key>
        // required".
        val value: JsonElement = try {
            jsonObject[key]!!
        } catch  (_: Throwable) {
            WELogger.info("Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        } ?: return try {
            defaultValue!!
        } catch (_: Throwable) {
            WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
            error("property $key required")
        }

        val serializedValue: Boolean? =try {
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(value)
            val variables=node.variables?.associate {it.name to it.value }
            // Only children whose status is Executed are exposed, keyed by name; with associateBy
            // a later child with a duplicate name replaces an earlier one.
            val activities=node.nodes.filter { it.executionStatus==Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                val json = WEDefaultJson
                val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                // With Map plus, later maps win on clashing keys, so "Activities" overrides a
                // constant of that name and constants override "Variables".
                val evaluatedValue = evaluator.evaluate(
                    expression,
                    mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to activities),
                    typeOf<String>()
                ) as String
                if (serializer != null) json.decodeFromString(serializer, evaluatedValue) else {
                    // Its String
                    if (Boolean::class == String::class && evaluatedValue.isNotEmpty()) {
                        evaluatedValue as Boolean
                    } else json.decodeFromString(json.serializersModule.serializer<Boolean>(), evaluatedValue)
                }
            }
        } catch (e: Throwable) {
            // Reached when the element is not an ExpressionDefinition or evaluation fails; for
            // example a stored true decodes to true here, while an undecodable element is logged
            // and yields defaultValue.
            try {
                if (serializer == null) json.decodeFromJsonElement(json.serializersModule.serializer<Boolean>(), value)
                else json.decodeFromJsonElement(serializer, value)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            } ?: defaultValue
        }
        // This error is reached only when the fallback produced null and defaultValue is also
        // null.
        return serializedValue ?: error("property $key required")
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Boolean,
    ) {
        // Writes always go through the module's Boolean serializer; the constructor's serializer
        // is used only when reading.
        jsonObject[name ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<Boolean>(), value)
    }
}
