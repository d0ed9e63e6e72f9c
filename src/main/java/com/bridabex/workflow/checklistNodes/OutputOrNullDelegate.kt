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

/**
 * Property delegate over the node's JSON object, keyed by key or, if null, the property name;
 * stored values may be expression definitions or literal values.
 */
class OutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Any?,
    private val node: Node,
    private val serializer: KSerializer<Any?>?
) : ReadWriteProperty<Any, Any?> {
    private val json: Json = WEDefaultJson

    @OptIn(ExperimentalSerializationApi::class)
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // A missing entry returns defaultValue without any evaluation.
        val valueJsonElement: JsonElement = jsonObject[key ?: property.name] ?: return defaultValue
        return try {
            // Throws for any value that is not an ExpressionDefinition, which sends control to the
            // literal decode in the catch; evaluation or decode errors below land there too.
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(valueJsonElement)
            val variables = node.variables?.associate { Pair(it.name, it.value) }
            // Only executed child nodes are visible to the expression, keyed by name; with
            // duplicate names the last one wins.
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }

            runBlocking {
                val evaluator = EvaluatorRegistry.default[expressionDefinition.syntax]
                val expression = Expression(expressionDefinition.syntax, expressionDefinition.expression)
                // On key clashes later maps win: "Activities" overrides a same-named constant, and
                // constants override "Variables".
                val context = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
                val evaluated = evaluator.evaluate(expression, context, typeOf<String>()) as String
                if (serializer != null) json.decodeFromString(serializer, evaluated)
                else json.decodeFromString<List<QuestionNode.Output>>(evaluated)
            }
        } catch (_: Throwable) {
            // Not an expression: decode the stored value itself
            try {
                // A failed decode, or one that yields null, returns defaultValue.
                if (serializer != null) json.decodeFromJsonElement(serializer, valueJsonElement)
                else json.decodeFromJsonElement<List<QuestionNode.Output>>(valueJsonElement)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            } ?: defaultValue
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // Null removes the entry so later reads return defaultValue; other values are always
        // encoded as a list of QuestionNode.Output, whatever serializer was given.
        if (value != null) jsonObject[key ?: property.name] =
            json.encodeToJsonElement(
                json.serializersModule.serializer<List<QuestionNode.Output>>(),
                value as List<QuestionNode.Output>
            )
        else jsonObject.removeKey(key ?: property.name)
    }
}
