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
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Delegate for an optional Float. Unlike the required variant, a missing key or a failed read
 * returns defaultValue, which may itself be null, instead of throwing.
 */
class RecordNumberOptionalFloatDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val defaultValue: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float>?
) : ReadWriteProperty<Any, Float?> {
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Float? {
        // optional property in json object with name NAME
        val attributeValue = jsonObject[name ?: property.name] ?: return defaultValue

        // try to parse the value or expression
        return try {
            // try parsing the property as an expression (expression definition object with syntax and expression)
            val expression = json.decodeFromJsonElement<ExpressionDefinition>(attributeValue)
            // then evaluate the expression

            val variables = this.node.variables?.associate { it.name to it.value }
            // Only executed child nodes are exposed. Nodes sharing a name keep the last one.
            val activities = this.node.nodes
                .filter { it -> it.executionStatus == Node.Status.Executed }
                .associateBy { it.name }
            runBlocking {
                val evaluationJson = WEDefaultJson
                val evaluated = EvaluatorRegistry.default
                    .get(expression.syntax)
                    .evaluate(
                        Expression(expression.syntax, expression.expression),
                        mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to activities),
                        typeOf<String>()
                    ) as String
                // we got some string result, convert that to the property value
                // we need the deserialized object to be of the same type of prop
                // so serializer should return the same type
                if (serializer != null) evaluationJson.decodeFromString(serializer, evaluated) else evaluationJson.decodeFromString<Float?>(evaluated)
            }
        } catch (e: Throwable) {
            // A literal such as 1.5 is not an expression object, so it is decoded here after the
            // expression attempt fails.
            val value = try {
                if (serializer != null) json.decodeFromJsonElement(serializer, attributeValue) else json.decodeFromJsonElement<Float?>(attributeValue)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            }
            value ?: defaultValue
        }

    }

    /**
     * Null removes the key instead of storing JSON null, so the next read returns defaultValue.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float?) {
        if (value != null) jsonObject[name ?: property.name] = json.encodeToJsonElement<Float?>(value)
        else jsonObject.removeKey(name ?: property.name)
    }
}
