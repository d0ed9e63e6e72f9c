/*
 * Backs a property whose JSON entry holds either an expression definition or a literal Instant. A
 * read finds the entry under the explicit key or the property name and tries to decode it as an
 * ExpressionDefinition. It then evaluates that definition against the node's variables and
 * executed child nodes, and falls back to decoding the entry as a plain value. A write encodes the
 * value into the same JSON object, or removes the entry when the value is null, so reads and
 * writes for one property share one key.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Generated property delegate for Instant values.
 */
class RecordDateTimeNodeInstantDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val default: Any?,
    private val node: Node,
    private val valueSerializer: KSerializer<Any?>?,
) : ReadWriteProperty<Any, Any?> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        val itemKey = key ?: property.name
        // A missing entry returns the default at once, with no evaluation and no logging.
        val element = jsonObject[itemKey] ?: return default

        return try {
            val expressionDef = json.decodeFromJsonElement<ExpressionDefinition>(element)

            // Variables are keyed by name, and with duplicate names the last value wins; when the
            // node has no variables the map is null, not empty.
            val variables = node.variables?.associate { it.name to it.value }
            // Only child nodes already marked Executed are visible to the expression, keyed by
            // name.
            val nodes = node.nodes.filter {
                it.executionStatus == Node.Status.Executed
            }.associateBy { it.name }

            // runBlocking runs the suspend evaluation inside this synchronous getter, and this
            // return leaves getValue directly.
            return runBlocking {
                recordDateTimeNodeInstantEvaluation(
                    definition = expressionDef,
                    variables = variables,
                    nodes = nodes,
                    valueSerializer = valueSerializer
                )
            }
        } catch(e: Throwable) {
            // Reached when the entry isn't an ExpressionDefinition or evaluation throws; the entry
            // is then read as the stored value itself.
            try {
                if (valueSerializer != null) {
                    json.decodeFromJsonElement(valueSerializer, element)
                } else {
                    json.decodeFromJsonElement(json.serializersModule.serializer(typeOf<Instant>()), element)
                }
            } catch(e: Throwable) {
                // Only this second failure is logged, and the first exception is dropped; a decode
                // that yields null also ends in the default through the elvis below.
                WELogger.error(e.message.toString())
                default
            } ?: default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        if (value != null) {
            val itemKey = key ?: property.name
            // The caller's serializer, when given, also drives encoding, so writes use the same
            // format that the fallback read decodes.
            jsonObject[itemKey] = json.encodeToJsonElement(valueSerializer ?: json.serializersModule.serializer(typeOf<Instant>()), value)
        } else {
            // Deleting the entry means the next read returns the default.
            jsonObject.removeKey(key ?: property.name)
        }
    }
}
