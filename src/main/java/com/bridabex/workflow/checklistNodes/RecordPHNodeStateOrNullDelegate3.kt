/*
 * Backs a nullable Float property with one key of a mutable JSON object. A read returns
 * defaultValue when the key is missing. Otherwise it tries to read the stored element as an
 * ExpressionDefinition, evaluates it with the node's variables, the runtime constants and the
 * executed child nodes, and decodes the string result as a Float. On any failure it decodes the
 * element itself as the value, and falls back to defaultValue on null or error. A write of null
 * deletes the key.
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
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * A null key means the property name is the JSON field. The optional serializer is used only when
 * decoding.
 */
internal class RecordPHNodeStateOrNullDelegate3(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Float?,
    private val node: Node,
    private val serializer: KSerializer<Float>?,
) : ReadWriteProperty<Any, Float?> {

    private val json: Json = WEDefaultJson

    @OptIn(ExperimentalSerializationApi::class)
    override fun getValue(thisRef: Any, property: KProperty<*>): Float? {
        // An absent key short-circuits to defaultValue, so no evaluation happens.
        val storedJsonElement: JsonElement = jsonObject[key ?: property.name] ?: return defaultValue
        return try {
            // This fails for a plain stored number that is not an ExpressionDefinition; the catch
            // then decodes it directly.
            val exprDef = json.decodeFromJsonElement(ExpressionDefinition.serializer(), storedJsonElement)
            val evaluator = EvaluatorRegistry.default.get(exprDef.syntax)
            val expression = Expression<String>(exprDef.syntax, exprDef.expression)
            val varMap = node.variables?.associate { it.name to it.value }
            val activitiesMap = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            // The later map wins on duplicate keys: a constant named Variables overrides the
            // node's variables, and Activities always maps executed child nodes by name, keeping
            // the last node among children with equal names.
            val allVariables = mapOf("Variables" to varMap) + constants + mapOf("Activities" to activitiesMap)
            runBlocking {
                val evaluationJson = WEDefaultJson
                // The result must be a String of JSON text; for example, "2" decodes to 2.0f. Any
                // other type throws here and leads to the fallback.
                val expressionResult = evaluator.evaluate(expression, allVariables, typeOf<String>()) as String
                val decoded = if (serializer != null) {
                    evaluationJson.decodeFromString(serializer, expressionResult)
                } else {
                    if (Float::class == String::class && expressionResult.isNotEmpty()) {
                        expressionResult as Float
                    } else {
                        evaluationJson.decodeFromString(evaluationJson.serializersModule.serializer<Float?>(), expressionResult)
                    }
                }
                decoded
            }
        } catch (error: Throwable) {
            val result = try {
                // Not an expression definition: decode the stored element as the value itself
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, storedJsonElement)
                } else {
                    json.decodeFromJsonElement(json.serializersModule.serializer<Float?>(), storedJsonElement)
                }
            } catch (error: Throwable) {
                WELogger.error(error.message.toString())
                null
            }
            result ?: defaultValue // Either it was null, or deserialization failed. Either way, default to the default.
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float?) {
        if (value != null) {
            // Writes ignore the custom serializer and always use the module's Float serializer.
            jsonObject[key ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<Float?>(), value)
        } else {
            // Deleting instead of storing null makes later reads return defaultValue.
            jsonObject.removeKey(key ?: property.name)
        }
    }
}
