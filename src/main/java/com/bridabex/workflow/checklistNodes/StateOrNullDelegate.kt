/*
 * Property delegates that keep a value in a MutableJsonObject under a given key, or under the
 * property's name when the key is null. On read, the stored element is first decoded as an
 * ExpressionDefinition and evaluated to a string. The evaluation context holds the node's
 * variables, the runtime constants and the node's executed children. That string is then decoded
 * into the target type; if any step throws, the element is decoded directly, and if that fails too
 * the default is returned. On write, a non-null value is encoded into the object and null removes
 * the key. stateOrNull gets its type from reified T, while StateOrNullDelegate finds a serializer
 * at runtime from a KType.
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Reified T lets the getter test T::class and call decodeFromString<T> with no serializer. The
 * object holds no cache, so every read decodes and evaluates the stored element again.
 */
inline fun <reified T : Any?> stateOrNull(jsonObject: MutableJsonObject, key: String?, defaultValue: T, node: Node, serializer: KSerializer<T>?): ReadWriteProperty<Any, T> =
    object : ReadWriteProperty<Any, T> {
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val k = key ?: property.name
        val value = jsonObject[k] ?: return defaultValue
        try {
            // The stored value is an expression: evaluate it against the node's variables and executed activities
            val expressionDefinition = json.decodeFromJsonElement<ExpressionDefinition>(value)
            val variables = node?.variables?.associate {
                it.name to it.value
            }
            // Only executed children become Activities, keyed by name; associateBy keeps the last
            // node when two share a name.
            val nodes = node!!.nodes.filter {
                it.executionStatus == Node.Status.Executed
            }.associateBy { it.name }
            val result = runBlocking {
                val evaluator = EvaluatorRegistry.default.get(expressionDefinition.syntax)
                val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)

                // Map plus lets the right side win on equal keys, so a runtime constant named
                // Variables would replace the node variables, and Activities always refers to the
                // executed nodes.
                val context = mapOf(
                    "Variables" to variables,
                ) + RuntimeConstants.constants + mapOf("Activities" to nodes)

                evaluator.evaluate(expression, context, typeOf<String>())
            }
            if (serializer != null) {
                return json.decodeFromString(serializer, result as String)
            } else if (T::class == String::class && (result as String).isNotEmpty()) {
                return result as T

            } else {
                return json.decodeFromString<T>(result as String)
            }

        } catch (e: Throwable) {
            // Not an expression: decode the stored value directly
            val item = try {
                if (serializer != null) {
                    json.decodeFromJsonElement<T?>(serializer, value)
                } else {
                    json.decodeFromJsonElement<T>(value)
                }
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            }
            // A decode that yields null, such as a stored JSON null, also falls back to
            // defaultValue.
            return item ?: defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Writing null removes the key, so the next read returns defaultValue rather than null.
        if (value != null) {
            val k = key ?: property.name
            jsonObject[k] = if (serializer != null) json.encodeToJsonElement(serializer, value) else json.encodeToJsonElement<T?>(value)
        } else {
            jsonObject.removeKey(key ?: property.name)
        }
    }
}

/**
 * Delegate backed by jsonObject under key, or the property name when key is null, read and
 * written as type (or with serializer). A stored value is first tried as an expression, then
 * decoded directly, then replaced by defaultValue; writing null removes the stored key.
 */
internal class StateOrNullDelegate<T>(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: T?,
    private val node: Node,
    private val serializer: KSerializer<T>? = null,
    private val type: KType,
) : ReadWriteProperty<Any?, T?> {
    private val json = WEDefaultJson

    /**
     * Computed on each access: an explicit serializer wins, otherwise one is looked up from the
     * module by type, which must describe T for the unchecked cast to hold.
     */
    @Suppress("UNCHECKED_CAST")
    private val typeSerializer: KSerializer<T>
        get() = serializer ?: json.serializersModule.serializer(type) as KSerializer<T>

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val element = jsonObject[key ?: property.name] ?: return defaultValue
        return try {
            // The stored value is an expression: evaluate it against the node's variables and
            // executed activities. Anything else throws and is decoded directly below.
            val expressionDefinition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
            val variables = node.variables?.associate { it.name to it.value }
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                val evaluator = EvaluatorRegistry.default[expressionDefinition.syntax]
                val expression = Expression<String>(expressionDefinition.syntax, expressionDefinition.expression)
                val context = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
                val result = evaluator.evaluate(expression, context, typeOf<String>())
                // The class has no reified T, so the String shortcut checks type.classifier
                // instead.
                if (serializer != null) json.decodeFromString(serializer, result)
                else if (type.classifier == String::class && result.isNotEmpty()) result as T
                else json.decodeFromString(typeSerializer, result)
            }
        } catch (e: Throwable) {
            // Not an expression: decode the stored value directly. A failed decode is logged and
            // yields defaultValue.
            try {
                json.decodeFromJsonElement(typeSerializer, element)
            } catch (e: Throwable) {
                WELogger.error(e.message.toString())
                null
            } ?: defaultValue
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value != null) {
            // Both non-null paths encode through typeSerializer, so a serializer given here is
            // used for writes as well as reads.
            jsonObject[key ?: property.name] = json.encodeToJsonElement(typeSerializer, value)
        } else {
            jsonObject.removeKey(key ?: property.name)
        }
    }
}
