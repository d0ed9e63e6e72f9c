/*
 * Provides a required, non-null InputMethod property backed by one key of a MutableJsonObject. The
 * getter reads the element and uses default when the key is missing. Otherwise it evaluates the
 * element as an ExpressionDefinition against the node's variables, the runtime constants and its
 * executed child nodes, and decodes the String result. If that throws, the element is decoded as
 * an InputMethod itself, then default is tried, and IllegalStateException is thrown when all give
 * nothing. The setter never removes the key.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.temperature.models.InputMethod
import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * name replaces the property name as the JSON key. serializer, when set, replaces InputMethod's
 * default decoding on both read paths but is not used for writing.
 */
class RecordTemperatureNodeInputMethodDelegate(
    private val jsonObject: MutableJsonObject,
    private val name: String?,
    private val node: Node,
    private val default: InputMethod?,
    private val serializer: KSerializer<InputMethod>?
) : ReadWriteProperty<Any, InputMethod> {
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): InputMethod {
        val jsonElement = try {
            // The !! turns an absent key into an exception that the catch logs at info level and
            // maps to null.
            jsonObject[name ?: property.name]!!
        } catch (t: Throwable) {
            WELogger.info("Checking default value for required property: ${name ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }

        if(jsonElement == null) {
            // default!! throws when no default exists. The catch logs that and throws
            // IllegalStateException through error(), which is not caught again.
            return try {
                default!!
            } catch (t: Throwable) {
                WELogger.error("Missing default for required property: ${name ?: property.name} in ${node.nodeDefinition.type} - id: ${node.id}")
                error("property ${name ?: property.name} required")
            }
        }

        // Evaluate the stored value as an expression first; fall back to decoding it directly
        val result = try {
            // Fails for any element not shaped as an ExpressionDefinition, which is how a plainly
            // stored InputMethod reaches the direct decode in the catch.
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(jsonElement)
            val variables = node.variables?.associate { it.name to it.value }
            // Executed child nodes only, keyed by name, with the last duplicate name winning.
            val activities = node.nodes.filter { n -> n.executionStatus == Node.Status.Executed }.associateBy { n -> n.name }

            runBlocking {
                val evaluator = EvaluatorRegistry.default[expressionDefinition.syntax]
                val typeOf = typeOf<String>()
                val expression = com.bridabex.workflow.core.expression.Expression<String>(
                    expressionDefinition.syntax,
                    expressionDefinition.expression
                )

                // The context is built as Variables, then constants, then Activities, so on a name
                // clash the later map's entry is kept.
                val value = evaluator.evaluate(
                    expression,
                    mapOf("Variables" to variables)
                            + constants
                            + mapOf("Activities" to activities),
                    typeOf
                ) as String

                // The let lambda returns out of runBlocking, so the run branch is reached only
                // when serializer is null.
                serializer?.let { s ->
                    return@runBlocking json.decodeFromString(s, value)
                } ?: run {
                    return@runBlocking if(InputMethod::class == String::class && value.isNotEmpty()) {
                        value as InputMethod
                    } else {
                        // The evaluator's String is parsed as JSON text. Text that is empty or
                        // does not decode as an InputMethod throws and sends control to the direct
                        // decode.
                        json.decodeFromString<InputMethod>(value)
                    }
                }
            }
        } catch (t: Throwable) {
            // After an evaluation attempt the element is still the expression object, so unless it
            // also decodes as an InputMethod the failure is logged and default is used.
            try {
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, jsonElement)
                } else {
                    json.decodeFromJsonElement<InputMethod>(jsonElement)
                }
            } catch (t: Throwable) {
                WELogger.error(t.message.toString())
                null
            } ?: run {
                default
            }
        } ?: error("property ${name ?: property.name} required")

        return result
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: InputMethod) {
        // Always stores the reified encoding of value, replacing any expression that was kept
        // under the key.
        jsonObject[name ?: property.name] = json.encodeToJsonElement(value)
    }
}
