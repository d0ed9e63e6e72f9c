/*
 * Property delegate for an optional Boolean node output kept in a JSON object. getValue evaluates
 * the stored element as an expression definition with the node's variables and executed child
 * nodes. It falls back to decoding the element as a plain Boolean, and then to defaultValue.
 * setValue writes the Boolean, or removes the key for null.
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

class RecordDateTimeNodeBooleanOutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: Boolean?,
    private val node: Node,
    private val serializer: KSerializer<Boolean>?,
) : ReadWriteProperty<Any, Boolean?> {
    private val json = WEDefaultJson

    /**
     * An absent key yields null straight away; defaultValue only replaces a null result for an
     * element that is present.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        jsonObject.get(key ?: property.name)?.let { element ->
            try {
                val booleanExpressionDefinition =
                    json.decodeFromJsonElement<ExpressionDefinition>(element)
                // Child nodes enter the evaluation only once executed, keyed by name; with
                // associateBy, a later node with the same name replaces an earlier one.
                val variablesMap = node.variables?.associate { it.name to it.value }
                val nodesMap =
                    node.nodes.filter { it.executionStatus == Node.Status.Executed }
                        .associateBy { it.name }
                runBlocking {
                    evaluateBooleanExpression(
                        definition = booleanExpressionDefinition,
                        variables = variablesMap,
                        nodes = nodesMap,
                        serializer = serializer
                    )
                }
            } catch (ex: Throwable) {
                // Any Throwable from decoding or evaluation lands here, so an element stored as a
                // plain JSON boolean, as setValue writes it, is read back by this decode.
                try {
                    serializer?.let {
                        json.decodeFromJsonElement<Boolean>(
                            deserializer = it,
                            element = element
                        )
                    } ?: json.decodeFromJsonElement<Boolean>(element)
                } catch (ex: Throwable) {
                    // A failed fallback is only logged; the resulting null then becomes
                    // defaultValue.
                    WELogger.error("${ex.message}")
                    null
                }
            } ?: defaultValue
        }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        // Null removes the key instead of storing a JSON null, so a later read finds no element
        // and returns null.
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
