/*
 * Backs a non-null Boolean property with an entry in a mutable JSON object, keyed by the given
 * name or else the property's own name. A read first looks the entry up and falls back to the
 * default, or fails, when it is absent. It then tries to treat the entry as an expression
 * definition, evaluates it against the node's variables, runtime constants and executed child
 * nodes, and decodes the string result as a Boolean. If any part of that fails, it decodes the
 * entry directly as a Boolean, then uses the default, and throws when both are null. A write
 * always stores the encoded value under the same key.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

class RecordNumberRequiredBooleanDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val node: Node,
    private val defaultValue: Boolean?,
    private val serializer: KSerializer<Boolean>?
) : ReadWriteProperty<Any, Boolean> {
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // required property in json object with name NAME
        val attributeValue: JsonElement? = try {
            // The !! turns a missing key into an exception, so the catch below logs it and yields
            // null.
            jsonObject[name ?: property.name]!!
        } catch (e: Throwable) {
            WELogger.info("Checking default value for required property: ${name ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }

        if (attributeValue == null) {
            try {
                // A null default also throws here, and the catch turns that into an
                // IllegalStateException that names the property.
                return defaultValue!!
            } catch (e: Throwable) {
                WELogger.error("Missing default for required property: ${name ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property ${name ?: property.name} required")
            }
        }

        // try to parse the value or expression
        val result = try {
            // try parsing the property as an expression (expression definition object with syntax and expression)
            val expression = json.decodeFromJsonElement<ExpressionDefinition>(attributeValue)
            // then evaluate the expression
            val variables = this.node.variables?.associate { it.name to it.value }
            // Only child nodes whose status is Executed are exposed, keyed by name, so when two
            // share a name the later one wins.
            val activities = this.node.nodes
                .filter { it -> it.executionStatus == Node.Status.Executed }
                .associateBy { it.name }
            // A result that is not a String fails the cast, and the catch below then falls back to
            // literal decoding.
            runBlocking {
                val evaluationJson = WEDefaultJson
                val evaluated = EvaluatorRegistry.default
                    .get(expression.syntax)
                    .evaluate(Expression(expression.syntax, expression.expression),
                        mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to activities),
                        typeOf<String>()) as String
                // we got some string result, convert that to the property value
                // we need the deserialized object to be of the same type of prop
                // so serializer should return the same type
                if (serializer != null) evaluationJson.decodeFromString(serializer, evaluated) else evaluationJson.decodeFromString<Boolean>(evaluated)
            }
        } catch (e: Throwable) {
            // A plain literal such as JSON true fails the expression decode above and is decoded
            // here instead.
            val value = try {
                if (serializer != null) json.decodeFromJsonElement(serializer, attributeValue) else json.decodeFromJsonElement<Boolean>(attributeValue)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            }
            value ?: defaultValue
        }

        // The error is thrown only when both decodes fail and no default was given.
        return if (result != null) result else error("property ${name ?: property.name} required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        jsonObject[name ?: property.name] = json.encodeToJsonElement(value)
    }
}
