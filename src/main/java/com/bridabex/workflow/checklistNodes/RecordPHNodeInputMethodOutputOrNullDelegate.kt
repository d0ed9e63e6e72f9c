/*
 * Backs a nullable RecordPHNode.InputMethod with one key of a MutableJsonObject. It performs
 * inline the same evaluation that the Float delegate hands to evaluateRecordPHNodeFloatOutput. The
 * getter decodes the stored element as an ExpressionDefinition and evaluates it to a String
 * against Variables, the runtime constants and the executed Activities. That String is then
 * decoded as an InputMethod; any throw on this path sends the raw element to a direct decode.
 * Absent keys and double failures return defaultValue, and the setter either removes the key or
 * stores the encoded value.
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
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

/**
 * InputMethod output of a node: the stored value is evaluated as an expression if possible,
 * otherwise it is deserialized directly.
 */
class RecordPHNodeInputMethodOutputOrNullDelegate(
    private val jsonObject: MutableJsonObject,
    private val key: String?,
    private val defaultValue: RecordPHNode.InputMethod?,
    private val node: Node,
    private val serializer: KSerializer<RecordPHNode.InputMethod>?
) : ReadWriteProperty<Any, RecordPHNode.InputMethod?>
{
    private val json = WEDefaultJson

    override fun getValue(thisRef: Any, property: KProperty<*>): RecordPHNode.InputMethod?
    {
        // The key replaces the property name; getter and setter resolve it the same way, so they
        // read and write one entry.
        val value = jsonObject[key ?: property.name]

        return if (value == null)
            defaultValue
        else
        {
            try
            {
                // Throws for any element not shaped as an ExpressionDefinition, which is how a
                // plainly encoded InputMethod reaches the catch below.
                val exp = json.decodeFromJsonElement(ExpressionDefinition.serializer(), value)

                // A null variables list leaves Variables null in the context; duplicate variable
                // names keep the last value.
                val variables = node.variables?.associate { it.name to it.value }
                // Only executed child nodes are visible, keyed by name; with duplicate names the
                // last node wins.
                val nodes = node.nodes.filter { it.executionStatus == com.bridabex.workflow.core.runtime.models.Node.Status.Executed }.associateBy { it.name }

                val output = runBlocking{
                    EvaluatorRegistry.default[exp.syntax].let { evaluator ->

                        val expression = Expression<String>(
                            exp.syntax,
                            exp.expression
                        )

                        val variablesExpression = mapOf("Variables" to variables)
                        val activitiesExpression = mapOf("Activities" to nodes)
                        // Map addition keeps the later entry on a key clash, so Activities
                        // replaces any Activities constant, and a constant named Variables would
                        // replace the variables map.
                        val expressionContext = variablesExpression + RuntimeConstants.constants + activitiesExpression

                        (evaluator.evaluate(
                            expression,
                            expressionContext,
                            typeOf<String>()
                        )) as String
                    }
                }

                // A non-empty output is taken as is only when the target type is String
                if (serializer != null) json.decodeFromString(serializer, output)
                else if (RecordPHNode.InputMethod::class == String::class && output.isNotEmpty()) output as RecordPHNode.InputMethod
                else json.decodeFromString(json.serializersModule.serializer<RecordPHNode.InputMethod>(), output) //return result
            }
            catch (evaluationError: Throwable) // Try Deserializing directly
            {
                // An expression whose output does not decode also lands here. The element is then
                // still the expression object, so unless it also decodes as an InputMethod the
                // error is logged and defaultValue is returned.
                try
                {
                    if (serializer != null) json.decodeFromJsonElement(serializer, value) else json.decodeFromJsonElement(json.serializersModule.serializer<RecordPHNode.InputMethod>(), value)
                }
                catch (e: Throwable)
                {
                    WELogger.error(e.message.toString())
                    null//do nothing
                }
                    ?: defaultValue
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: RecordPHNode.InputMethod?)
    {
        // Null removes the entry, so the next read returns defaultValue. Writes use the module
        // serializer for InputMethod rather than the constructor's serializer.
        if (value == null) jsonObject.removeKey(key ?: property.name) else jsonObject[key ?: property.name] = (json.encodeToJsonElement(json.serializersModule.serializer<RecordPHNode.InputMethod>(), value)) as JsonElement
    }
}
