/*
 * Supplies a required property of a node from its JSON object, first trying to read the stored
 * element as an expression to evaluate, then decoding the element directly. Both getValue and
 * setValue resolve the key through propertyName, so an explicit name replaces the Kotlin property
 * name. A missing key yields defaultValue, and getValue throws when neither a value nor a default
 * is available. setValue encodes with the serializer for RecordNumberNode.MeasurementScale, and
 * direct decoding uses that type only when no serializer was passed.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

class RequiredExpressionDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val node: Node,
    private val defaultValue: Any?,
    private val serializer: KSerializer<Any?>?,
) : ReadWriteProperty<Any, Any?> {
    private val json = WEDefaultJson

    private fun propertyName(property: KProperty<*>): String =
        this.name ?: property.name

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // The !! turns an absent key into an exception, so runCatching maps both absence and any
        // lookup failure to null.
        val value = runCatching {
            jsonObject.get(propertyName(property))!!
        }.getOrElse {
            WELogger.info("Checking default value for required property: ${propertyName(property)} in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }

        // An absent key returns the default without any evaluation, and a null default throws
        // IllegalStateException.
        if (value == null) {
            return defaultValue ?: run {
                WELogger.error("Missing default for required property: ${propertyName(property)} in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property ${propertyName(property)} required")
            }
        }

        // Decoding the element as an ExpressionDefinition and building the context share one
        // runCatching, so an element that is not an expression leaves eval null and falls through
        // to direct decoding. Variables are keyed by name, and only executed child nodes are
        // passed; on duplicate names the last one is kept.
        val eval =
            value?.let {
                runCatching {
                    Triple(
                        json.decodeFromJsonElement(
                            ExpressionDefinition.serializer(),
                            value
                        ),
                        node.variables?.associate { it.name to it.value },
                        node.nodes.filter { it.executionStatus == Node.Status.Executed }
                            .associateBy { it.name }
                    ) }.getOrNull()?.let { (expression, variables, nodes) ->
                        runCatching {
                            // runBlocking lets the blocking getter call the suspend evaluator, and
                            // an evaluation failure stays inside the Result instead of being
                            // thrown.
                            runBlocking {
                                evaluateExpression(
                                    expression,
                                    variables,
                                    nodes,
                                    serializer
                                )
                            }
                        }
                    }
                }

        // When evaluation succeeds but yields null, this throws rather than falling back to the
        // default.
        if (eval != null && eval.isSuccess)
            return eval.getOrNull() ?: error("property ${propertyName(property)} required")

        val strValue = value?.let {
            runCatching {
                // If this decode fails, the error is logged and defaultValue takes its place.
                if (serializer != null) json.decodeFromJsonElement(serializer, value)
                else json.decodeFromJsonElement<RecordNumberNode.MeasurementScale>(value)
            }.getOrElse {
                WELogger.error(it.message.toString())
                null
            }
        } ?: defaultValue

        return strValue ?: error("property ${propertyName(property)} required")
    }

    /**
     * The value is written as a JSON element under the same key that getValue reads.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        jsonObject[propertyName(property)] = json.encodeToJsonElement(
            json.serializersModule.serializer(typeOf<RecordNumberNode.MeasurementScale>()),
            value
        )
    }
}
