/*
 * Evaluates a stored expression against a node's variables and executed activities, then converts
 * the string result: it is decoded with the given serializer, returned raw, or, when empty,
 * decoded as a JSON string.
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

suspend fun evaluateExpression(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<Any>?
): Any? {
    val json = WEDefaultJson

    val evaluator = EvaluatorRegistry.default[definition.syntax]

    val expression = Expression<String>(definition.syntax, definition.expression)

    val vars = variables.let { mapOf("Variables" to it) }

    val globals = RuntimeConstants.constants + mapOf(
        "Activities" to nodes,
    )

    // On a key clash the merged globals win over vars; the cast throws if the evaluator yields
    // null or a non-String.
    val result =
        evaluator.evaluate(expression, vars + globals, typeOf<String>()) as String

    // A non-empty string result is returned as is; an empty one is decoded as JSON
    return when {
        // This branch is checked first, so with a serializer even an empty result is decoded.
        serializer != null -> json.decodeFromString(serializer, result)
        result.isNotEmpty() -> result
        else -> {
            json.decodeFromString<String>(result)
        }
    }
}
