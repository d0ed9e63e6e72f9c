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
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class StateDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val node: Node,
    private val defaultValue: Any? = null,
    val serializer: KSerializer<Any>? = null,
) : ReadWriteProperty<Any, Any> {

    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): Any {
        // The `!!` turns an absent entry into an exception, which is caught and mapped to null so
        // the default check below handles it.
        val element = try {
            jsonObject[key ?: property.name]!!
        }catch(e: Throwable){
            WELogger.info("Checking default value for required property: ${key?:property.name} in ${node.nodeDefinition.type} - id: ${node.id}.")
            null
        }
        if(element == null){
            // The property is required: if it is absent and has no default, reading it throws
            // IllegalStateException.
            return defaultValue ?: run{
                WELogger.error("Missing default for required property: ${key?:property.name} in ${node.nodeDefinition.type} - id: ${node.id}")
                throw IllegalStateException("property ${key ?: property.name} required")
            }
        }
        return try {
            val definition = json.decodeFromJsonElement(ExpressionDefinition.serializer(), element)
            val variables = node.variables?.associate { it.name to it.value }
            val nodes = node.nodes.filter { it.executionStatus == Node.Status.Executed }.associateBy { it.name }
            runBlocking {
                val json = WEDefaultJson
                // The map keys merge left to right, so on a clash "Activities" overrides a runtime
                // constant, and constants override "Variables".
                val returnValue = EvaluatorRegistry.default.get(definition.syntax).evaluate<String>(
                    Expression(definition.syntax, definition.expression),
                    mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf(
                        "Activities" to nodes
                    ),
                    typeOf<String>()
                )
                // With a serializer, the result string is parsed as JSON of that type. A non-empty
                // result is returned as raw text. Only an empty result goes through the String
                // decoder.
                if (serializer != null) {
                    json.decodeFromString(serializer, returnValue)
                }else if (returnValue.isNotEmpty()){
                    returnValue
                }else{
                    json.decodeFromString(json.serializersModule.serializer<String>(), returnValue)
                }

            }
        }catch (e: Throwable){
            // Not an expression: decode the stored element directly
            runCatching {
                serializer?.let { json.decodeFromJsonElement(serializer, element) }
                    ?: json.decodeFromJsonElement(json.serializersModule.serializer<String>(), element)
            }.getOrElse { error ->
                WELogger.error(error.message.toString())
                null
            } ?: defaultValue
        } ?: throw IllegalStateException("property ${key ?: property.name} required")
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        // Only String values can be stored; any other type fails the cast.
        jsonObject[key ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<String>(), value as String)
    }
}
