/*
 * A property delegate that stores a nullable InputMethod under a key in a mutable JSON object. On
 * read, it decodes the stored element as an expression definition and passes it to
 * evaluateInputMethodExpression, along with the node's variables and executed child nodes. If that
 * fails, it decodes the element directly as an InputMethod, and if that also fails, it logs the
 * error and returns the default. On write, non-null values are encoded and null removes the key.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.temperature.models.InputMethod
import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.runBlocking
import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InputMethodOutputDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: InputMethod?,
    private val node: Node,
    private val serializer: KSerializer<InputMethod>?
) : ReadWriteProperty<Any, InputMethod?> {
    private val json = WEDefaultJson
    override fun getValue(thisRef: Any, property: KProperty<*>): InputMethod? {
        val rawObject = jsonObject[key ?: property.name]
            ?: return defaultValue
        return runCatching {
            val expression = json.decodeFromJsonElement<ExpressionDefinition>(rawObject)
            // Null when the node has no variables; the last value wins for repeated names.
            val variables = node.variables?.associate { it.name to it.value }
            // Only executed children are exposed, keyed by name.
            val activities = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            // Blocks the calling thread until the suspending evaluation finishes, since property
            // getters cannot suspend.
            runBlocking {
                evaluateInputMethodExpression(
                    expression,
                    variables,
                    activities,
                    serializer
                )
            }
        }.recoverCatching {
            //Default Serializer
            runCatching {
                // Fallback for elements that are stored InputMethod values rather than
                // expressions; the supplied serializer takes precedence over the module default.
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, rawObject)
                } else {
                    json.decodeFromJsonElement<InputMethod>(rawObject)
                }
            }.onFailure {
                // The error is logged, and the default is returned in place of a decoded value.
                WELogger.error(it.message.toString())
            }.getOrNull() ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: InputMethod?) {
        if (value != null) {
            // Encodes with the same serializer choice as the read fallback, so a written value
            // decodes back directly.
            jsonObject[key ?: property.name] = json.encodeToJsonElement(
                serializer = serializer ?: json.serializersModule.serializer<InputMethod>(),
                value = value
            )
        } else {
            // With the key removed, the next read returns the default.
            jsonObject.removeKey(key ?: property.name)
        }
    }
}
