/*
 * Backs a nullable Long property with one key of a MutableJsonObject. On read, the stored element
 * is first treated as an ExpressionDefinition. It is evaluated against the node's variables, the
 * runtime constants and the node's executed child nodes, and the evaluator's text is parsed as a
 * Long. If any step of that throws, the element itself is decoded as a Long, and defaultValue
 * comes back only when that also fails. Writes store the encoded Long or remove the key for null.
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
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

/**
 * key replaces the property name as the JSON key. serializer, when set, replaces the default Long
 * decoding on both read paths.
 */
class RecordDateTimeNodeLongOutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Long?,
    private val node: Node,
    private val serializer: KSerializer<Long>?,
) : ReadWriteProperty<Any, Long?> {
    private val json = WEDefaultJson
    /**
     * An absent key makes the safe call yield null, so defaultValue is used only when the key is
     * present but neither decoding succeeds.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        jsonObject.get(key ?: property.name)?.let { element ->
            try {
                // A stored plain value such as the number 42 is not an object, so this decode
                // throws and the catch decodes 42 as the Long directly.
                val longExpressionDefinition =
                    json.decodeFromJsonElement<ExpressionDefinition>(element)
                // A null variables list leaves Variables null in the context; duplicate variable
                // names keep the last value.
                val variablesMap = node.variables?.associate { it.name to it.value }
                // Only executed child nodes are visible to the expression, keyed by name; with
                // duplicate names the last node wins.
                val nodesMap =
                    node.nodes.filter { it.executionStatus == Node.Status.Executed }
                        .associateBy { it.name }
                runBlocking {
                    // The context merges Variables, the runtime constants and Activities in that
                    // order, so a later map's key replaces an earlier one with the same name.
                    val returnedDataString =
                        EvaluatorRegistry.default[longExpressionDefinition.syntax].evaluate(
                            expression = Expression<String>(
                                syntax = longExpressionDefinition.syntax,
                                expression = longExpressionDefinition.expression
                            ),
                            variables = mapOf("Variables" to variablesMap).plus(
                                RuntimeConstants.constants
                            ).plus(
                                mapOf("Activities" to nodesMap)
                            ),
                            type = typeOf<String>()
                        ) as String
                    // The evaluator's String is parsed as JSON text, so "42" gives 42. An empty or
                    // non-numeric result throws, and the direct decode of the stored expression
                    // object then fails too, ending in defaultValue.
                    serializer?.let { json.decodeFromString(it, returnedDataString) }
                        ?: json.decodeFromString<Long>(returnedDataString)
                }
            } catch (ex: Throwable) {
                try {
                    serializer?.let {
                        json.decodeFromJsonElement<Long>(
                            deserializer = it,
                            element = element
                        )
                    } ?: json.decodeFromJsonElement<Long>(element)
                } catch (ex: Throwable) {
                    // Only this second failure is logged; the evaluation error from the first
                    // attempt is dropped.
                    WELogger.error("${ex.message}")
                    null
                }
            } ?: defaultValue
        }

    /**
     * Writes use the module's Long serializer, not the constructor's serializer. Null removes the
     * key, so a later read returns null.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) {
        value?.let {
            jsonObject.set(
                key ?: property.name, json.encodeToJsonElement(
                    json.serializersModule.serializer(),
                    it
                )
            )
        } ?: jsonObject.removeKey(key ?: property.name)
    }
}
