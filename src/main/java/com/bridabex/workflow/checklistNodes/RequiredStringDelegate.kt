/*
 * Supplies a required string-valued property of a node from its JSON object. getValue tries to
 * evaluate the stored element as an expression, then falls back to decoding it directly, and uses
 * defaultValue when the key is missing. The same propertyName rule picks the JSON key for reads
 * and writes. A failed lookup with no default, or a successful evaluation that yields null, ends
 * in IllegalStateException.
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

class RequiredStringDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val node: Node,
    private val defaultValue: Any?,
    private val valueSerializer: KSerializer<Any?>?
) : ReadWriteProperty<Any, Any?> {
    private val json = WEDefaultJson

    private fun propertyName(property: KProperty<*>): String = this.name ?: property.name

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {

        // The !! makes a missing key throw, and runCatching turns that into null so the default
        // path below can run.
        val value = runCatching {
            jsonObject.get(propertyName(property))!!
        }.getOrElse {
            WELogger.info("Checking default value for required property: ${propertyName(property)} in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }

        // Without the key, evaluation is skipped: the default is returned, or the getter throws if
        // the default is null.
        if (value == null) {
            return defaultValue ?: run {
                WELogger.error("Missing default for required property: ${propertyName(property)} in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property ${propertyName(property)} required")
            }
        }

        // Any failure while decoding the ExpressionDefinition or building the context makes eval
        // null, so a plain string value goes on to direct decoding. Only executed child nodes are
        // in the context; duplicate variable or node names keep the last entry.
        val eval =
            value?.let {
                runCatching {
                    Triple(
                        json.decodeFromJsonElement<ExpressionDefinition>(
                            value
                        ),
                        node.variables?.associate { it.name to it.value },
                        node.nodes.filter { it.executionStatus == Node.Status.Executed }
                            .associateBy { it.name }
                    )
                }.getOrNull()?.let { (expression, variables, nodes) ->
                    runCatching {
                        // The suspend evaluator runs to completion on the calling thread, and its
                        // failure is captured as a failed Result.
                        runBlocking {
                            evaluateExpression(
                                expression,
                                variables,
                                nodes,
                                valueSerializer
                            )
                        }
                    }
                }
            }

        // Only a successful evaluation returns here; a failed one continues to direct decoding.
        if (eval != null && eval.isSuccess)
            return eval.getOrNull() ?: error("property ${propertyName(property)} required")


        val strValue = value?.let {
            runCatching {
                // Without valueSerializer the element is decoded as a String, and a decode error
                // is logged and replaced by defaultValue.
                if (valueSerializer != null) json.decodeFromJsonElement(valueSerializer, value)
                else json.decodeFromJsonElement<String>(value)
            }.getOrElse {
                WELogger.error(it.message.toString())
                null
            }
        } ?: defaultValue

        return strValue ?: error("property ${propertyName(property)} required")
    }


    /**
     * Values are encoded with the String serializer, matching the String decoding that getValue
     * uses when no serializer is given.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        jsonObject[propertyName(property)] = json.encodeToJsonElement(
            json.serializersModule.serializer(typeOf<String>()),
            value
        )
    }
}
