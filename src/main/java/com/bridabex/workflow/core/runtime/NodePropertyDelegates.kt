package com.bridabex.workflow.core.runtime

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.nodes.controlflows.StateDelegate
import com.bridabex.workflow.nodes.controlflows.StateOrNullDelegate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * A required property kept in the node's state under key (or the property name): a stored
 * expression is evaluated, a plain value decoded; with neither value nor default the read throws.
 */
internal inline fun <reified T> Node.state(
    key: String? = null,
    default: T? = null,
    serializer: KSerializer<T>? = null,
): ReadWriteProperty<Any, T> = StateDelegate(state, key, this, default, serializer, typeOf<T>())

/**
 * Like state, but an absent value reads as the default (null unless given).
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> Node.stateOrNull(
    key: String? = null,
    default: T? = null,
    serializer: KSerializer<T>? = null,
): ReadWriteProperty<Any, T?> =
    StateOrNullDelegate(state, key, default, this, serializer as KSerializer<T?>?, typeOf<T>())

/**
 * A required property kept in the node's output.
 */
internal inline fun <reified T> Node.output(
    key: String? = null,
    default: T? = null,
    serializer: KSerializer<T>? = null,
): ReadWriteProperty<Any, T> = StateDelegate(output, key, this, default, serializer, typeOf<T>())

/**
 * A property kept in the node's output that reads as the default (null unless given) while unset;
 * setting null removes it.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> Node.outputOrNull(
    key: String? = null,
    default: T? = null,
    serializer: KSerializer<T>? = null,
): ReadWriteProperty<Any, T?> =
    StateOrNullDelegate(output, key, default, this, serializer as KSerializer<T?>?, typeOf<T>())

/**
 * A serializable model kept as a JSON object in jsonObject under key (or the property name);
 * null when absent, and setting null removes it.
 */
inline fun <reified T : Any> nullableModel(
    jsonObject: MutableJsonObject,
    key: String? = null,
): ReadWriteProperty<Any, T?> = object : ReadWriteProperty<Any, T?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T? =
        jsonObject[key ?: property.name]?.let { WEDefaultJson.decodeFromJsonElement(serializer<T>(), it) }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        if (value == null) {
            jsonObject.removeKey(key ?: property.name)
        } else {
            jsonObject[key ?: property.name] = WEDefaultJson.encodeToJsonElement(serializer<T>(), value)
        }
    }
}
