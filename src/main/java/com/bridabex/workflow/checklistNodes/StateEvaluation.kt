/*
 * Evaluates a state expression with the same context and evaluator lookup as evaluateInputMethod,
 * but has no fixed target type. With a serializer the String result is decoded as JSON. Without
 * one, the string itself is returned.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
suspend fun evaluateStateExpression(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>?,
    serializer: KSerializer<Any?>?,
): Any? {
    val json = WEDefaultJson
    val evaluator =
        EvaluatorRegistry.default.get(expression.syntax)


    val expr = Expression<String>(
        expression.syntax, expression.expression
    )

    // Later maps override earlier ones, so Activities always holds nodes, while Variables can be
    // replaced by a constant of that name.
    val context = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf(
        "Activities" to nodes
    )

    // Evaluation must yield a String; anything else fails at this cast.
    val result = evaluator.evaluate(
        expr, context, typeOf<String>()
    ) as String

    // A given serializer decides the result type; otherwise the result is always a String.
    return if (serializer != null) {
        json.decodeFromString(serializer, result)
    } else {
        // Non-empty text is returned without JSON parsing, so a result like "open" keeps any
        // quotes it contains.
        if (result.isNotEmpty()) {
            result
        } else {
            // Only the empty string reaches JSON decoding here.
            json.decodeFromString<String>(result)
        }
    }
}
