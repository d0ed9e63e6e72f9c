/*
 * Evaluates the expression to a string with the evaluator for its syntax, then converts that
 * string to T through the given serializer, as raw text, or by JSON decoding.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

suspend inline fun <reified T : Any> evaluateStateOrNull(
    definition: ExpressionDefinition,
    variables: Map<*, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<Any>?,
): T? {
    val json = WEDefaultJson
    // The maps are merged left to right, so on a key clash the runtime constants override
    // "Variables" and "Activities" overrides both.
    val returnValue = EvaluatorRegistry.default.get(definition.syntax).evaluate<String>(
        Expression(definition.syntax, definition.expression),
        mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf(
            "Activities" to nodes
        ),
        typeOf<String>()
    )
    return if (serializer != null) {
        json.decodeFromString(
            serializer,
            returnValue
        ) as T
    } else if (T::class == String::class && returnValue.isNotEmpty()) {
        // An empty result for String skips this branch and goes to JSON decoding.
        returnValue as T
    } else {
        // For T = Int, a result of "42" decodes to 42.
        json.decodeFromString(json.serializersModule.serializer<T>(), returnValue)
    }
}
